/*
 * Request parameter map whose single nickName entry is the text of the fragment's etName, read
 * once at construction.
 */
package com.melvotia.hcsj.module.home.fragments;

import java.util.HashMap;

class ModifyNameParams extends HashMap {

    final ModifyNameFragment fragment;

    ModifyNameParams(ModifyNameFragment fragment) {
        this.fragment = fragment;

        put("nickName", this.fragment.etName.getText().toString());
    }
}
