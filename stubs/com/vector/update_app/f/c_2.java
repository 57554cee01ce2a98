// Stands in for the update library's listener told when the update dialog is left without updating.
package com.vector.update_app.f;

import com.vector.update_app.b_2;

public interface c_2 {
    void a(b_2 updateApp);
}
