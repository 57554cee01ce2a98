/*
 * Lists a Fragment's lifecycle stages in the order they occur, from attach to detach.
 */
package com.melvotia.hcsj.lifecycle;

/**
 * Fragment生命周期
 */
public enum LifecycleStage {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
