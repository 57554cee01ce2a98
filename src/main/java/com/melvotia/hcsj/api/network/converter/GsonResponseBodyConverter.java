/*
 * Turns a reply body into the type a Retrofit method declares, checking the server envelope on the
 * way. The text is read once and closed, and empty text is rejected. A parameterized type must be
 * BaseResponse<X>, and its parsed code can log the user out; the data's type then picks between a
 * typed parse and a fallback envelope. Any other type gets only the logout check and receives the
 * raw text.
 */
package com.melvotia.hcsj.api.network.converter;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.melvotia.hcsj.App;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.ad.AdNavigator;
import com.melvotia.hcsj.api.network.BaseResponse;
import com.melvotia.hcsj.api.network.exception.ApiException;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.BaseEntity;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = null;
        // Conversions through the same converter instance run one at a time.
        synchronized (this) {
            response = value.string();
            value.close();
            // An empty body parses to nothing: the same error as other data that doesn't fit
            if (response.trim().isEmpty()) throw new ApiException(-1, "错误的返回数据", null);
            //获取泛型中实际类型
            if (type instanceof ParameterizedType) {
                //获取原始类型，解析之前先检测是否异常
                Type rawType = ((ParameterizedType) type).getRawType();
                // 获取实际类型，之后检测是否为空
                Type realType = ((ParameterizedType) type).getActualTypeArguments()[0];
                //先把返回的数据流转换成BaseResponse类型
                if (rawType != BaseResponse.class) {
                    // For example, List<Foo> is refused here, while BaseResponse<List<Foo>> passes
                    // with realType List<Foo>.
                    throw new ApiException(-1, "错误的返回数据", null);
                }
                // Parsed without the real data type, only to read the code, the message and the
                // shape of data.
                BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                //处理返回数据
                if (baseResponse.getCode() == 71001 || baseResponse.getCode() == 71003 || baseResponse.getCode() == 73001 || baseResponse.getCode() == 73100) {
                    // Codes 71001, 71003, 73001 and 73100 clear token and hasPhone and open login,
                    // yet conversion still goes on and returns a value.
                    Hawk.delete("token");
                    Hawk.delete("hasPhone");
                    AdNavigator.openLogin(App.getInstance().getCurrentActivity());
                }
                //判断data类型
                if (realType == BaseEntity.class) {
                    // For BaseResponse<BaseEntity>, whatever the server sent as data is replaced
                    // by a BaseEntity holding the envelope's code and message.
                    value.close();
                    BaseEntity  baseEntity= new BaseEntity();
                    baseEntity.setCode(baseResponse.getCode());
                    baseEntity.setMsg(baseResponse.getMessage());
                    baseResponse.setData(baseEntity);
                    return (T) baseResponse;
                }else if (baseResponse.getData() instanceof List && ((List) baseResponse.getData()).size() == 0){
                    value.close();
                    BaseEntity  baseEntity= new BaseEntity();
                    baseEntity.setCode(baseResponse.getCode());
                    baseEntity.setMsg(baseResponse.getMessage());
                    return (T) baseResponse;
                }else {
                    try {
                        return gson.fromJson(response, type);
                    } catch (Exception e){
                        // If the typed parse fails, for instance when data is an object where a
                        // list is expected, the envelope comes back with a BaseEntity as its data.
                        BaseEntity  baseEntity= new BaseEntity();
                        baseEntity.setCode(baseResponse.getCode());
                        baseEntity.setMsg(baseResponse.getMessage());
                        baseResponse.setData(baseEntity);
                        return (T) baseResponse;
                    } finally {
                        value.close();
                    }
                }
            }else {
                BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                //处理返回数据
                if (baseResponse.getCode() == 71001 || baseResponse.getCode() == 71003 || baseResponse.getCode() == 73001 || baseResponse.getCode() == 73100) {
                    // Unlike the parameterized branch, this one also shows the logout tip on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).post(() -> AppUtils.showCenterToast(App.getInstance().getContext().getString(R.string.logout_tips)));
                    Hawk.delete("token");
                    Hawk.delete("hasPhone");
                    AdNavigator.openLogin(App.getInstance().getCurrentActivity());
                }
            }
        }
        // Reached only from the non-parameterized branch, because the other branch always returns
        // or throws. The raw text is cast to T, which suits T = String.
        return (T) response;
    }
}
