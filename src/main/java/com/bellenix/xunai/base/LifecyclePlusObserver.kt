package com.bellenix.xunai.base

import androidx.lifecycle.LifecycleObserver

/** An observer kept by an ObserverRegistry. */
interface LifecyclePlusObserver : LifecycleObserver
