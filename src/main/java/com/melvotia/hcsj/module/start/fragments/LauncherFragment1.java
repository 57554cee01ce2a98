/*
 * Runs the launcher's start-up checks. One second after the view is set up, it asks for the
 * storage and phone-state permissions in turn. It then asks the server for an update and either
 * shows an update dialog or starts SplashActivity. Permission answers come back through
 * onRequestPermissionsResult, which re-enters checkPermissions until both permissions are granted,
 * or else shows a dialog that leads to a system or vendor permission page. A DownloadReceiver,
 * registered in initView and unregistered in onDestroyView, waits for DownloadManager to finish
 * and then opens the downloaded file. The update dialog is run by UpdateAppManager through a
 * custom HttpManager.
 */
package com.melvotia.hcsj.module.start.fragments;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import butterknife.OnClick;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.MyApp;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.api.service.ApiService;
import com.melvotia.hcsj.base.BaseAppFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.Update;
import com.melvotia.hcsj.model.entity.UpdateDemo;
import com.melvotia.hcsj.module.start.activies.SplashActivity;
import com.melvotia.hcsj.util.AppUtil;
import com.melvotia.hcsj.util.EmptyUtils;
import com.google.gson.Gson;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Call;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LauncherFragment1
  extends BaseAppFragment
{
  /**
   * Set in initView; the receiver uses it to turn a finished download id into a file Uri.
   */
  DownloadManager downloadManager;
  DownloadReceiver downloadReceiver;
  /**
   * Time of the last denial that was answered with a retry. A new denial less than 1300 ms after
   * it counts as final and opens the settings dialog.
   */
  long lastPermissionRequestTime;
  
  private void openPermissionSettings()
  {
    // Checks the lowercased device maker string against three vendor names in order. The first
    // match opens that vendor's permission screen, and any other maker gets the standard app
    // details page.
    if (Build.MANUFACTURER.toLowerCase().contains("huawei"))
    {
      openHuaweiPermissionSettings(getContext());
      return;
    }
    if (Build.MANUFACTURER.toLowerCase().contains("xiaomi"))
    {
      openMiuiPermissionSettings(getContext());
      return;
    }
    if (Build.MANUFACTURER.toLowerCase().contains("flyme"))
    {
      openMeizuPermissionSettings(getContext());
      return;
    }
    openAppSettings(getContext());
  }
  
  private void showPermissionDeniedDialog()
  {
    // The message names the app from app_name. The only button is the positive one, which
    // dismisses the dialog and then opens the settings page.
    AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("提示：").setMessage("请前往设置->应用->" + getResources().getString(R.string.app_name) + "->权限中给予读取存储和手机信息权限，否则应用无法正常运行。").setPositiveButton("前往", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialogInterface, int which)
      {
        dialogInterface.dismiss();
        openPermissionSettings();
      }
    }).show();
    // Set after show(). Tapping outside cannot close the dialog, but Back still can, and that also
    // counts as a dismissal.
    dialog.setCanceledOnTouchOutside(false);
    // Every dismissal finishes the host activity, including the one the positive button triggers
    // before it opens settings. So the user leaves this screen either way.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
    {
      @Override
      public void onDismiss(DialogInterface dialogInterface)
      {
        getActivity().finish();
      }
    });
  }
  
  public static LauncherFragment1 newInstance()
  {
    return new LauncherFragment1();
  }
  
  void checkPermissions()
  {
    // Asks for one permission at a time: storage with request code 100, then phone state with code
    // 200. Each grant re-enters this method, so checkUpdate runs only once both are granted.
    if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
    {
      ActivityCompat.requestPermissions(getActivity(), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 100);
      return;
    }
    if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)
    {
      ActivityCompat.requestPermissions(getActivity(), new String[] { "android.permission.READ_PHONE_STATE" }, 200);
      return;
    }
    checkUpdate();
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_launcher;
  }
  
  @Override
  protected void initView(View view)
  {
    super.initView(view);
    // The receiver registered here must be unregistered exactly once, in onDestroyView;
    // unregistering a receiver that is not registered throws.
    this.downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
    this.downloadReceiver = new DownloadReceiver();
    getActivity().registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    // Waits one second before the first permission check, on the main thread.
    new Handler().postDelayed(this::checkPermissions, 1000L);
  }
  
  void next()
  {
    // Clearing the task leaves SplashActivity alone in it, so LauncherActivity is finished along
    // with this fragment.
    startActivity(new Intent(getContext(), SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
  }
  
  @OnClick({R.id.iv})
  public void onClick()
  {
    // Tapping the image runs the update check again, without the permission steps.
    checkUpdate();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    getActivity().unregisterReceiver(this.downloadReceiver);
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    switch (requestCode)
    {
    default: 
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    case 100: 
      // Only one permission is requested per code, so grantResults[0] is its answer.
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
      {
        // If the result says granted but a fresh check says otherwise, the settings dialog is
        // shown rather than asking again.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
        {
          showPermissionDeniedDialog();
          return;
        }
        // Re-entering checkPermissions moves on to the phone-state request or to checkUpdate.
        checkPermissions();
        return;
      }
      // A second denial in quick succession means the system no longer shows the prompt
      if (System.currentTimeMillis() - this.lastPermissionRequestTime < 1300.0D)
      {
        showPermissionDeniedDialog();
        return;
      }
      // Example: lastPermissionRequestTime starts at 0, so the first denial's gap is huge. The
      // time is stored, a toast asks again and the prompt comes back after 1000 ms. If that answer
      // comes 1100 ms after the stored time, 1100 < 1300 and the dialog is shown; a slower denial
      // goes round once more.
      this.lastPermissionRequestTime = System.currentTimeMillis();
      AppUtils.showCenterToast("请给予权限，否则无法正常运行");
      new Handler().postDelayed(this::checkPermissions, 1000L);
      return;
    // Same flow as code 100, for phone state. Both codes share lastPermissionRequestTime.
    case 200: 
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
      {
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)
        {
          showPermissionDeniedDialog();
          return;
        }
        checkPermissions();
        return;
      }
      if (System.currentTimeMillis() - this.lastPermissionRequestTime < 1300.0D)
      {
        showPermissionDeniedDialog();
        return;
      }
      this.lastPermissionRequestTime = System.currentTimeMillis();
      AppUtils.showCenterToast("请给予权限，否则无法正常运行");
      new Handler().postDelayed(this::checkPermissions, 1000L);
    }
  }
  
  void checkUpdate()
  {
    ApiService apiService = ApiManager.getInstance().getApi();
    // Double-brace initialisation builds an anonymous HashMap subclass that holds only channelId.
    // It is passed to AppUtils.signParams before the request.
    HashMap params = new HashMap()
    {
      {
        put("channelId", MyApp.getChannelId());
      }
    };
    AppUtils.signParams(params);
    // Only onSuccess is overridden here, so this code goes on only after a successful response;
    // tapping the image retries.
    addSubscribe(apiService.checkUpdate(params).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<Update>()
    {
      @Override
      protected void onSuccess(Update update)
      {
        // An empty apkCode means no update is offered, so the app goes straight to the splash.
        if (EmptyUtils.isEmpty(update.apkCode))
        {
          LauncherFragment1.this.next();
          return;
        }
        // AppUtils.compareVersion compares the server apkCode with the installed version code. A
        // positive result opens the update dialog; zero or less skips it.
        if (AppUtils.compareVersion(update.apkCode, AppUtil.getAppVersionCode(LauncherFragment1.this.getContext())) > 0)
        {
          LauncherFragment1.this.showUpdateDialog(update);
          return;
        }
        LauncherFragment1.this.next();
      }
    }));
  }
  
  /**
   * Tries the vendor security screen for this package. If startActivity throws, for example
   * because no activity handles the action, it falls back to openAppSettings.
   */
  private static void openMeizuPermissionSettings(Context context)
  {
    try
    {
      Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
      intent.addCategory("android.intent.category.DEFAULT");
      intent.putExtra("packageName", "com.melvotia.hcsj");
      context.startActivity(intent);
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      openAppSettings(context);
    }
  }
  
  void showUpdateDialog(Update update)
  {
    UpdateDemo updateDemo = new UpdateDemo();
    String updateFlag;
    // checkUpdate calls this only with a non-empty apkCode, so on that path update is set to
    // "Yes".
    if (EmptyUtils.isEmpty(update.apkCode)) {
      updateFlag = "No";
    } else {
      updateFlag = "Yes";
    }
    updateDemo.update = updateFlag;
    updateDemo.new_version = update.apkCode;
    // The server's Update is reshaped into UpdateDemo, which Gson turns into the JSON handed to
    // the update library.
    updateDemo.update_log = (update.updateContent + "\n");
    updateDemo.target_size = update.apkSize;
    boolean forceUpdate;
    if (update.updateType == 1) {
      forceUpdate = true;
    } else {
      forceUpdate = false;
    }
    // updateType 1 makes the update mandatory; any other value leaves it optional.
    updateDemo.constraint = forceUpdate;
    // Joining with an empty string turns a null apkPath into the text "null" rather than a null
    // field.
    updateDemo.apk_file_url = ("" + update.apkPath);
    UpdateAppManager.Builder builder = new UpdateAppManager.Builder();
    builder.setTopPic(R.mipmap.update_top_bg);
    builder.setThemeColor(-12414757);
    builder.setActivity(getActivity());
    // The JSON of updateDemo is given as the update URL. If the library fetches it with a GET,
    // asyncGet below hands the same JSON back as the response, so no network request is made for
    // the update info.
    builder.setUpdateUrl(new Gson().toJson(updateDemo));
    builder.setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener()
    {
      @Override
      public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp)
      {
        // Declining the update goes on to the splash, just as when no update is offered.
        LauncherFragment1.this.next();
      }
    });
    builder.setHttpManager(new HttpManager()
    {
      // The URL itself is handed back as the response
      @Override
      public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback)
      {
        callback.onResponse(url);
      }
      
      @Override
      public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback)
      {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback()
        {
          @Override
          public void onResponse(String response, int id)
          {
            callback.onResponse(response);
          }
          
          @Override
          public void onError(Call call, Exception exception, int id) {}
        });
      }
      
      @Override
      public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final HttpManager.FileCallback callback)
      {
        // Downloads the file into path/fileName. It passes the start, the progress, any error
        // message and the finished File on to the library's callback.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName)
        {
          @Override
          public void inProgress(float progress, long total, int id)
          {
            super.inProgress(progress, total, id);
            callback.onProgress(progress, total);
          }
          
          @Override
          public void onBefore(Request request, int id)
          {
            super.onBefore(request, id);
            callback.onBefore();
          }
          
          @Override
          public void onError(Call call, Exception exception, int id)
          {
            callback.onError(exception.getMessage());
          }
          
          @Override
          public void onResponse(File file, int id)
          {
            callback.onResponse(file);
          }
        });
      }
    });
    builder.build().update();
  }
  
  private static void openAppSettings(Context context)
  {
    // Standard app details page for this package. If no activity can take it, the exception is
    // only logged and nothing opens.
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.fromParts("package", "com.melvotia.hcsj", null));
    try
    {
      context.startActivity(intent);
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  /**
   * Tries one permission-editor activity, then a second with a different class name, then the
   * standard app page. Each step runs only if the one before it threw.
   */
  private static void openMiuiPermissionSettings(Context context)
  {
    try
    {
      Intent intent = new Intent();
      intent.setAction("miui.intent.action.APP_PERM_EDITOR");
      intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
      intent.putExtra("extra_pkgname", "com.melvotia.hcsj");
      context.startActivity(intent);
      return;
    }
    catch (Exception firstException)
    {
      firstException.printStackTrace();
    }
    try
    {
      Intent intent = new Intent();
      intent.setAction("miui.intent.action.APP_PERM_EDITOR");
      intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
      intent.putExtra("extra_pkgname", "com.melvotia.hcsj");
      context.startActivity(intent);
      return;
    }
    catch (Exception secondException)
    {
      secondException.printStackTrace();
      openAppSettings(context);
    }
  }
  
  /**
   * Turns a Uri into a file path. File Uris and Uris with no scheme use their path. Content Uris
   * are queried for the _data column of the first row. Returns null for a null Uri, any other
   * scheme, an empty cursor or a missing column.
   */
  public String getFilePathFromUri(Context context, Uri uri)
  {
    String path = null;
    if (uri == null) {
      return null;
    }
    String scheme = uri.getScheme();
    if (scheme == null)
    {
      path = uri.getPath();
    }
    else if ("file".equals(scheme))
    {
      path = uri.getPath();
    }
    else if ("content".equals(scheme))
    {
      Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
      if (cursor != null)
      {
        if (cursor.moveToFirst())
        {
          int columnIndex = cursor.getColumnIndex("_data");
          if (columnIndex > -1) {
            path = cursor.getString(columnIndex);
          }
        }
        // Closed whether or not a row was found.
        cursor.close();
      }
    }
    return path;
  }
  
  public void openFile(File file, Context context)
  {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("android.intent.action.VIEW");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    {
      // From API 24 a file Uri cannot be passed to another app. So a content Uri from the
      // <package>.provider FileProvider is used, with read permission granted; that authority must
      // match a provider declared for the app.
      Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));
    }
    else
    {
      // Older devices get a plain file Uri, with the MIME type guessed from the extension.
      intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
    }
    try
    {
      context.startActivity(intent);
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
    }
  }
  
  public String getMimeType(File file)
  {
    String name = file.getName();
    // Takes the text after the last dot, so app.APK gives apk. A name with no dot gives the whole
    // name, because lastIndexOf returns -1 and the substring starts at 0.
    String extension = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
  }
  
  /**
   * Tries the vendor permission manager component. If starting it throws, it falls back to
   * openAppSettings.
   */
  private static void openHuaweiPermissionSettings(Context context)
  {
    try
    {
      Intent intent = new Intent("com.melvotia.hcsj");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
      context.startActivity(intent);
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      openAppSettings(context);
    }
  }
  
  /**
   * Receives DownloadManager completion broadcasts while registered. A download with a stored file
   * is opened for install; otherwise a failure toast is shown and the host activity closes.
   */
  class DownloadReceiver
    extends BroadcastReceiver
  {
    DownloadReceiver() {}
    
    private void installApk(Context context, String path)
    {
      // A path whose file no longer exists ends like a failed download: a toast, then the activity
      // closes.
      File file = new File(path);
      if (file.exists())
      {
        openFile(file, context);
        return;
      }
      Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
      getActivity().finish();
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
      if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE"))
      {
        // -1 is returned when the broadcast has no download id.
        long downloadId = intent.getLongExtra("extra_download_id", -1L);
        if (downloadManager.getUriForDownloadedFile(downloadId) != null)
        {
          // getUriForDownloadedFile is called a second time here, and its Uri is turned into a
          // path for installApk.
          installApk(context, getFilePathFromUri(context, downloadManager.getUriForDownloadedFile(downloadId)));
          return;
        }
        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        getActivity().finish();
      }
    }
  }
}
