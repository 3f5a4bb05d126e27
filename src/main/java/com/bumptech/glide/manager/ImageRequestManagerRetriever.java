/*
 * Hands out image request managers by context. On the main thread, a BaseActivity gets one manager
 * per lifecycle, kept in the retriever's managers map. Every other case shares one lazily built
 * application-wide manager. get(Context) resolves a context by unwrapping ContextWrappers, and
 * get(BaseActivity) does the per-activity lookup, falling back to get(Context) off the main thread.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.util.HashMap;

import unnamed.ActivityWatcher;
import unnamed.BaseActivity;
import unnamed.DrawnFrameWatcher;
import unnamed.Errors;
import unnamed.FrameWaitConfig;
import unnamed.ImageRequestManager;
import unnamed.IndexedFactory;
import unnamed.LifecycleLifecycle;
import unnamed.LifecycleRemovalListener;
import unnamed.LifecycleRetriever;
import unnamed.RequestTreeNode;
import unnamed.SimpleLifecycle;

public final class ImageRequestManagerRetriever implements Handler.Callback {
    public static final IndexedFactory DEFAULT_FACTORY = new IndexedFactory(11);
    public volatile ImageRequestManager applicationManager;
    public final LifecycleRetriever lifecycleRetriever = new LifecycleRetriever(DEFAULT_FACTORY);
    /**
     * Picked once per instance: DrawnFrameWatcher only when FrameWaitConfig is both enabled and
     * supported, otherwise RequestTreeNode(1); get(BaseActivity) hands it every live activity.
     */
    public final ActivityWatcher frameWaiter = (FrameWaitConfig.enabled && FrameWaitConfig.supported) ? new DrawnFrameWatcher() : new RequestTreeNode(1);

    public ImageRequestManagerRetriever() {
    }

    /**
     * Walks the getBaseContext chain recursively; a wrapper around a wrapper around an activity
     * returns that activity after two steps, and a chain ending in any other context returns null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        return findActivity(((ContextWrapper) context).getBaseContext());
    }

    public final ImageRequestManager get(BaseActivity baseActivity) {
        // Off the main thread the lifecycle map, guarded by main-thread assertions, is left alone
        // and the shared manager is used.
        if (!(Looper.myLooper() == Looper.getMainLooper())) {
            return get(baseActivity.getApplicationContext());
        }
        if (!baseActivity.isDestroyed()) {
            this.frameWaiter.watch(baseActivity);
            Activity activity = findActivity(baseActivity);
            // A context with no activity behind it counts as visible, so the new manager is
            // started.
            boolean isActivityVisible = activity == null || !activity.isFinishing();
            Glide glide = Glide.get(baseActivity.getApplicationContext());
            LifecycleRetriever retriever = this.lifecycleRetriever;
            HashMap managers = retriever.managers;
            LifecycleRegistry lifecycleRegistry = baseActivity.lifecycleRegistry;
            FragmentManager fragments = ((ActivityHostDelegate) baseActivity.fragmentController.host).fragments;
            Util.assertMainThread();
            Util.assertMainThread();
            ImageRequestManager existing = (ImageRequestManager) managers.get(lifecycleRegistry);
            if (existing == null) {
                // One request manager per lifecycle, dropped again when that lifecycle ends
                LifecycleLifecycle lifecycle = new LifecycleLifecycle(lifecycleRegistry);
                RequestTreeNode treeNode = new RequestTreeNode(retriever, fragments);
                ImageRequestManager manager = new ImageRequestManager(glide, lifecycle, treeNode, baseActivity);
                managers.put(lifecycleRegistry, manager);
                // Registered after the put, so the map entry already exists under the same
                // registry key when the listener removes it.
                lifecycle.addListener(new LifecycleRemovalListener(retriever, lifecycleRegistry));
                if (isActivityVisible) {
                    manager.start();
                }
                return manager;
            }
            return existing;
        }
        Errors.fail("You cannot start a load for a destroyed activity");
        return null;
    }

    public final ImageRequestManager get(Context context) {
        if (context == null) {
            Errors.fail("You cannot start a load on a null Context");
            return null;
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof BaseActivity) {
                return get((BaseActivity) context);
            }
            // Only wrappers whose base context yields an application context are unwrapped; others
            // fall through to the shared manager.
            if ((context instanceof ContextWrapper) && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                return get(((ContextWrapper) context).getBaseContext());
            }
        }
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check stops two threads both building one.
        if (this.applicationManager == null) {
            synchronized (this) {
                if (this.applicationManager == null) {
                    Glide glide = Glide.get(context.getApplicationContext());
                    SimpleLifecycle lifecycle = new SimpleLifecycle(14);
                    RequestTreeNode treeNode = new RequestTreeNode(6);
                    Context applicationContext = context.getApplicationContext();
                    this.applicationManager = new ImageRequestManager(glide, lifecycle, treeNode, applicationContext);
                }
            }
        }
        return this.applicationManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false tells the Handler nothing was consumed, so the handler's own
        // handleMessage still runs.
        return false;
    }
}
