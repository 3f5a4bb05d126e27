/*
 * A single Runnable whose integer kind selects one deferred job, run against an untyped target
 * object, so one class can be posted to handlers, choreographer callbacks and executors for many
 * unrelated tasks. The constructor only stores the pair. run() casts target to the type that the
 * kind expects, so a mismatched pair throws ClassCastException. A few kinds do real work here:
 * recreating an activity (0), stepping spring animations for one frame and re-posting (2), loading
 * an emoji font and reporting the result to a callback (15), emptying a media cache (19), and
 * sending pause and stop lifecycle events (24). The other kinds forward to a method on the target.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;
import androidx.core.os.TraceCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.ui.PlayerView;


import dev.welretro.uranophilelab.BaseApplicationClass;
import dev.welretro.uranophilelab.activities.SettingsActivity;
import dev.welretro.uranophilelab.utils.customview.AurisGlassNavBar;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Both fields are final, so one instance can be posted again and again with the same job; the
 * frame-stepping branch relies on this when it re-posts the scheduler's stored frameRunnable.
 */
public final class DispatchRunnable implements Runnable {
   /**
    * Values 0 to 28 each pick one branch; any other value, including a negative one, reaches the
    * last fallback, which treats target as a SphericalGLSurfaceView.
    */
   public final int kind;
   /**
    * Never null-checked before the cast, so a null target fails at the first dereference in
    * branches that call methods or read fields on it.
    */
   public final Object target;

   public DispatchRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      // Local copy for the long chain of comparisons; the field is final, so it can't change
      // during the run.
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               if (kind == 3) {
                  // Kind 3: passes the ListenerSet to a static member of AudioTrackAudioOutput and
                  // does nothing else.
                  AudioTrackAudioOutput.b((ListenerSet)this.target);
               } else if (kind == 4) {
                  AurisGlassNavBar navBar = (AurisGlassNavBar)this.target;
                  // Kind 4: reapplies the index the bar already holds rather than a new one, with
                  // false as the second argument.
                  navBar.applySelection(navBar.selectedIndex, false);
               } else if (kind == 5) {
                  BaseApplicationClass application = (BaseApplicationClass)this.target;
                  // Kind 5: initialization runs only once the static cacheManager has been set; if
                  // it is still null when this job runs, the job is dropped and not retried here.
                  if (BaseApplicationClass.cacheManager != null) {
                     AppInitializer.initialize(application);
                  }
               } else if (kind != 6) {
                  if (kind != 7) {
                     if (kind != 8) {
                        if (kind != 9) {
                           if (kind != 10) {
                              if (kind != 11) {
                                 if (kind == 12) {
                                    // Kind 12: hands the preload manager to its static member; no
                                    // other state is touched.
                                    DefaultPreloadManager.m((DefaultPreloadManager)this.target);
                                 } else if (kind != 13) {
                                    if (kind != 14) {
                                       if (kind == 15) {
                                          FontRequestLoader loader = (FontRequestLoader)this.target;
                                          synchronized(loader.lock) {
                                             // Nothing is fetched when no callback is waiting;
                                             // this early exit also returns before cleanUp() is
                                             // reached.
                                             if (loader.callback == null) {
                                                return;
                                             }
                                          }

                                          Throwable error;
                                          try {
                                             // Anything thrown from here until the callback has
                                             // been told of success is caught below and delivered
                                             // through onFailed.
                                             FontInfo fontInfo = loader.fetchFont();
                                             int resultCode = fontInfo.resultCode;
                                             if (resultCode == 2) {
                                                synchronized(loader.lock) {
                                                }
                                             }

                                             // Only result code 0 counts as success; for example,
                                             // code 1 becomes a RuntimeException whose message
                                             // ends in "(1)", and that exception reaches onFailed.
                                             if (resultCode != 0) {
                                                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                                             }

                                             EmojiMetadata metadata;
                                             try {
                                                // The outer trace section is closed by the outermost
                                                // finally, and each nested section closes in its own
                                                // finally, so begin and end calls stay balanced even
                                                // when a step throws.
                                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                                Context context = loader.context;
                                                FontInfo[] fontInfos = {fontInfo};
                                                TraceCompat.beginSection("TypefaceCompat.createFromFontInfo");
                                                Typeface typeface;
                                                try {
                                                   // The 0 passed here is the index of the single
                                                   // FontInfo wrapped in the one-element array above.
                                                   typeface = TypefaceFactory.helper.createFromFontInfo(context, fontInfos, 0);
                                                } finally {
                                                   Trace.endSection();
                                                }

                                                // Both the typeface and a memory-mapped buffer of
                                                // the same font uri are needed: the typeface for
                                                // drawing and the buffer for reading metadata. If
                                                // either is null, the load fails.
                                                MappedByteBuffer buffer = FontFiles.mapFile(loader.context, fontInfo.uri);
                                                if (buffer == null || typeface == null) {
                                                   throw new RuntimeException("Unable to open file.");
                                                }

                                                try {
                                                   Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                                   // The metadata is parsed from the mapped buffer and
                                                   // paired with the typeface built from the same font.
                                                   metadata = new EmojiMetadata(typeface, FontHelper.readMetadata(buffer));
                                                } finally {
                                                   Trace.endSection();
                                                }
                                             } finally {
                                                Trace.endSection();
                                             }

                                             synchronized(loader.lock) {
                                                // The callback is read again under the lock because
                                                // it may have been cleared while the font was
                                                // loading; if it is gone, the loaded metadata is
                                                // discarded.
                                                LoaderCallback callback = loader.callback;
                                                if (callback != null) {
                                                   // onLoaded runs inside the try, so an exception it
                                                   // throws is caught and then reported to the same
                                                   // callback through onFailed.
                                                   callback.onLoaded(metadata);
                                                }
                                             }

                                             // cleanUp runs on both the success path and the
                                             // failure path, always after the callback has been
                                             // notified.
                                             loader.cleanUp();
                                             return;
                                          } catch (Throwable e) {
                                             error = e;
                                          }

                                          synchronized(loader.lock) {
                                             // Same re-check as on success: a callback cleared
                                             // during the load receives no failure report.
                                             LoaderCallback callback = loader.callback;
                                             if (callback != null) {
                                                callback.onFailed(error);
                                             }
                                          }

                                          loader.cleanUp();
                                       } else if (kind != 16) {
                                          if (kind == 17) {
                                             MaterialButton button = (MaterialButton)this.target;
                                             // Kind 17: calls e() on the button; nothing else
                                             // happens in this branch.
                                             button.e();
                                          } else if (kind == 18) {
                                             // Kind 18: forwards the retriever to its static
                                             // member Q.
                                             MetadataRetrieverInternal.Q((MetadataRetrieverInternal)this.target);
                                          } else if (kind != 19) {
                                             if (kind != 20) {
                                                if (kind != 21) {
                                                   if (kind != 22) {
                                                      if (kind == 23) {
                                                         // Kind 23: forwards the pre-cache helper to its
                                                         // static member.
                                                         PreCacheHelper.a((PreCacheHelper)this.target);
                                                      } else if (kind != 24) {
                                                         if (kind != 25) {
                                                            if (kind != 26) {
                                                               if (kind != 27) {
                                                                  if (kind != 28) {
                                                                     // Fallback for every kind outside 0 to 28, not only
                                                                     // one value, so an unknown kind ends up as a
                                                                     // SphericalGLSurfaceView cast.
                                                                     SphericalGLSurfaceView.a((SphericalGLSurfaceView)this.target);
                                                                  } else {
                                                                     SideSheetController controller = (SideSheetController)this.target;
                                                                     // Cleared before any work is done, so code that
                                                                     // reads posted during or after this run sees the job
                                                                     // as no longer pending.
                                                                     controller.posted = false;
                                                                     SideSheetBehavior behavior = (SideSheetBehavior)controller.behavior;
                                                                     DragHelper dragHelper = behavior.i;
                                                                     // While the drag helper is still settling, the
                                                                     // controller keeps settling toward targetState.
                                                                     // Otherwise the behavior receives targetState only
                                                                     // when its h field equals 2; in every other case
                                                                     // this run does nothing more.
                                                                     if (dragHelper != null && dragHelper.isSettling()) {
                                                                        controller.settleTo(controller.targetState);
                                                                     } else if (behavior.h == 2) {
                                                                        behavior.x(controller.targetState);
                                                                     }
                                                                  }
                                                               } else {
                                                                  ((Function0)this.target).invoke();
                                                               }
                                                            } else {
                                                               SettingsBinding binding = ((SettingsActivity)this.target).binding;
                                                               // The binding is null-checked because this job can
                                                               // run when the activity has no binding; then the
                                                               // timer text is simply not updated.
                                                               if (binding != null) {
                                                                  binding.sleepTimerText.setText(SleepTimer.formatRemainingTime());
                                                               }
                                                            }
                                                         } else {
                                                            ((Refresher)this.target).refresh();
                                                         }
                                                      } else {
                                                         LifecycleDispatcher dispatcher = (LifecycleDispatcher)this.target;
                                                         LifecycleRegistry registry = dispatcher.registry;
                                                         // Kind 24: ON_PAUSE goes to the registry only when
                                                         // resumedCount is zero, and pauseSent is set before
                                                         // the event is passed on.
                                                         if (dispatcher.resumedCount == 0) {
                                                            dispatcher.pauseSent = true;
                                                            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                                                         }

                                                         // ON_STOP also needs pauseSent, so stop never goes
                                                         // out before a pause. For example, counts of 0 and 0
                                                         // send ON_PAUSE and then ON_STOP in one run; a
                                                         // resumedCount of 1 sends ON_PAUSE in neither case,
                                                         // and sends ON_STOP only if an earlier run already
                                                         // set pauseSent while startedCount is 0.
                                                         if (dispatcher.startedCount == 0 && dispatcher.pauseSent) {
                                                            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                                                            dispatcher.stopSent = true;
                                                         }
                                                      }
                                                   } else {
                                                      ((PlayerView)this.target).invalidate();
                                                   }
                                                } else {
                                                   // Kind 21: forwards the control view to its static
                                                   // member b.
                                                   PlayerControlView.b((PlayerControlView)this.target);
                                                }
                                             } else {
                                                // Kind 20: forwards the video graph wrapper to its
                                                // static member b.
                                                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper)this.target);
                                             }
                                          } else {
                                             // Kind 19: removes every resource in the cache, one
                                             // key at a time.
                                             SimpleCache cache = (SimpleCache)this.target;
                                             try {
                                                Set<String> keys = cache.getKeys();
                                                // iterate over a copy so removing entries does not disturb the key set
                                                for (Object key : CollectionUtils.toList(keys)) {
                                                   cache.removeResource((String)key);
                                                }
                                             } catch (Exception e) {
                                                Log.e("MusicPlayerManager", "Error clearing audio cache", e);
                                             }
                                          }
                                       } else {
                                          ((SavedStateHolder)this.target).stateOwner.savedStateController.performRestore(((SavedStateHolder)this.target).savedState);
                                          ((SavedStateHolder)this.target).savedState = null;
                                       }
                                    } else {
                                       PopupController popupController = (PopupController)this.target;
                                       // The new showing state is read first and passed to
                                       // updatePopupState while the popupShowing field still holds
                                       // the old value, so that call can compare the two. The
                                       // field is updated only afterwards.
                                       boolean popupShowing = popupController.autoCompleteView.isPopupShowing();
                                       popupController.updatePopupState(popupShowing);
                                       popupController.popupShowing = popupShowing;
                                    }
                                 } else {
                                    // Kind 13: forwards the time bar to its static member b.
                                    DefaultTimeBar.b((DefaultTimeBar)this.target);
                                 }
                              } else {
                                 // Kind 11: forwards the audio sink to its static member b.
                                 DefaultAudioSink.b((DefaultAudioSink)this.target);
                              }
                           } else {
                              // Kind 10: forwards the analytics collector to its static member R.
                              DefaultAnalyticsCollector.R((DefaultAnalyticsCollector)this.target);
                           }
                        } else {
                           // Kind 9: passes the holder to ListenerHolder.dispatch.
                           ListenerHolder.dispatch((ListenerHolder)this.target);
                        }
                     } else {
                        PendingRunnable pendingRunnable = (PendingRunnable)this.target;
                        Runnable task = pendingRunnable.task;
                        // The task runs at most once per assignment: a later run finds null and
                        // does nothing. It is cleared only after run() returns, so a task that
                        // throws stays in the field.
                        if (task != null) {
                           task.run();
                           pendingRunnable.task = null;
                        }
                     }
                  } else {
                     ((ToggleController)this.target).setActive(true);
                  }
               } else {
                  ((CarouselLayoutManager)this.target).r0();
               }
            } else {
               // Kind 2: the scheduler stepped is the owner reached through the target's
               // callbackDispatcher, not the target itself. frameTime is used as the step time for
               // every animation in this pass.
               FrameScheduler scheduler = (FrameScheduler)((FrameScheduler)this.target).callbackDispatcher.owner;
               long frameTime = SystemClock.uptimeMillis();
               ArrayList callbacks = scheduler.callbacks;
               long now = SystemClock.uptimeMillis();

               // Iterates by index because finished animations are set to null instead of being
               // removed, which keeps indexes stable until the compaction after the loop.
               for(int i = 0; i < callbacks.size(); ++i) {
                  SpringAnimation animation = (SpringAnimation)callbacks.get(i);
                  if (animation != null) {
                     SimpleArrayMap delayedStarts = scheduler.delayedStartTimes;
                     Long startTime = (Long)delayedStarts.get(animation);
                     if (startTime != null) {
                        // A delayed animation is skipped while its start time is at or after now.
                        // With a start of 1000, a now of 1000 still skips; at 1001 the entry is
                        // removed and the animation steps in this same pass.
                        if (startTime >= now) {
                           continue;
                        }

                        delayedStarts.remove(animation);
                     }

                     long lastFrameTime = animation.lastFrameTime;
                     // A lastFrameTime of 0 marks an animation that has not been stepped yet. It
                     // only records the time and applies its current value, so the first real
                     // delta is measured from this frame.
                     if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime;
                        animation.applyValue(animation.value);
                     } else {
                        animation.lastFrameTime = frameTime;
                        float durationScale = SpringAnimation.getFrameScheduler().durationScale;
                        boolean scaleIsZero = durationScale == 0.0F;
                        long deltaT;
                        if (scaleIsZero) {
                           deltaT = 2147483647L;
                        } else {
                           // Elapsed time is divided by the duration scale. For example, 16 ms
                           // becomes 8 at scale 2.0 and 32 at scale 0.5. A scale of zero takes the
                           // fixed Integer.MAX_VALUE step above instead of dividing by zero.
                           deltaT = (long)((float)(frameTime - lastFrameTime) / durationScale);
                        }

                        boolean endRequested = animation.endRequested;
                        float pendingPosition = animation.pendingPosition;
                        boolean finished;
                        if (endRequested) {
                           // Float.MAX_VALUE in pendingPosition means no pending target. When an
                           // end is requested, a pending target becomes the final position first,
                           // and the animation then jumps straight there with zero velocity.
                           if (pendingPosition != Float.MAX_VALUE) {
                              SpringForce spring = animation.spring;
                              spring.finalPosition = pendingPosition;
                              animation.pendingPosition = Float.MAX_VALUE;
                           }

                           animation.value = (float)animation.spring.finalPosition;
                           animation.velocity = 0.0F;
                           animation.endRequested = false;
                           finished = true;
                        } else {
                           SpringForce spring = animation.spring;
                           float value = animation.value;
                           float velocity = animation.velocity;
                           FloatPair result;
                           if (pendingPosition != Float.MAX_VALUE) {
                              // split the step: half towards the old target, half towards the pending one
                              deltaT /= 2L;
                              FloatPair halfStep = spring.update(value, velocity, deltaT);
                              spring = animation.spring;
                              // The pending target is committed between the two half steps and
                              // reset to the sentinel, so it is applied exactly once.
                              spring.finalPosition = animation.pendingPosition;
                              animation.pendingPosition = Float.MAX_VALUE;
                              result = spring.update(halfStep.value, halfStep.velocity, deltaT);
                           } else {
                              result = spring.update(value, velocity, deltaT);
                           }

                           animation.value = result.value;
                           animation.velocity = result.velocity;
                           // Keeps the value within plus or minus Float.MAX_VALUE, the same bounds
                           // applied again below, before the rest test uses it.
                           float clampedValue = Math.min(Math.max(result.value, -3.4028235E38F), Float.MAX_VALUE);
                           animation.value = clampedValue;
                           velocity = animation.velocity;
                           SpringForce currentSpring = animation.spring;
                           // Both checks use strict less-than, so a speed exactly equal to
                           // velocityThreshold keeps the animation running. When both pass, the
                           // value snaps to the final position and velocity becomes zero.
                           if (Math.abs(velocity) < currentSpring.velocityThreshold && Math.abs(clampedValue - (float)currentSpring.finalPosition) < currentSpring.valueThreshold) {
                              animation.value = (float)animation.spring.finalPosition;
                              animation.velocity = 0.0F;
                              finished = true;
                           } else {
                              finished = false;
                           }
                        }

                        // Clamped again here so the end-requested path is also bounded before the
                        // value is applied.
                        float clamped = Math.min(animation.value, Float.MAX_VALUE);
                        animation.value = clamped;
                        animation.value = Math.max(clamped, -3.4028235E38F);
                        clamped = animation.value;
                        animation.applyValue(clamped);
                        if (finished) {
                           ArrayList endListeners = animation.endListeners;
                           // Finishing marks the animation stopped and drops any delayed start. It
                           // nulls its slot and sets listDirty instead of removing it, because the
                           // outer loop is still walking the list by index.
                           animation.running = false;
                           FrameScheduler owner = SpringAnimation.getFrameScheduler();
                           owner.delayedStartTimes.remove(animation);
                           ArrayList ownerCallbacks = owner.callbacks;
                           int index = ownerCallbacks.indexOf(animation);
                           if (index >= 0) {
                              ownerCallbacks.set(index, (Object)null);
                              owner.listDirty = true;
                           }

                           // Resetting lastFrameTime to 0 makes the next start take the
                           // first-frame path instead of integrating across the idle gap.
                           animation.lastFrameTime = 0L;
                           animation.valueSet = false;

                           for(int j = 0; j < endListeners.size(); ++j) {
                              if (endListeners.get(j) != null) {
                                 ItemNotifier.notifyEnd();
                              }
                           }

                           for(int j = endListeners.size() - 1; j >= 0; --j) {
                              if (endListeners.get(j) == null) {
                                 endListeners.remove(j);
                              }
                           }
                        }
                     }
                  }
               }

               if (scheduler.listDirty) {
                  // Compaction walks backwards so each removal shifts only entries that have
                  // already been checked.
                  for(int i = callbacks.size() - 1; i >= 0; --i) {
                     if (callbacks.get(i) == null) {
                        callbacks.remove(i);
                     }
                  }

                  // Once no animations remain, on API 33 and above, the duration-scale listener is
                  // unregistered and its holder cleared.
                  if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                     SchedulerHolder durationScaleHolder = scheduler.durationScaleHolder;
                     ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener)durationScaleHolder.value);
                     durationScaleHolder.value = null;
                  }

                  scheduler.listDirty = false;
               }

               // The next frame callback is posted only while animations remain; once the list is
               // empty, stepping stops until something posts frameRunnable again.
               if (callbacks.size() > 0) {
                  SchedulerHolder choreographerHolder = scheduler.choreographerHolder;
                  Runnable frameRunnable = scheduler.frameRunnable;
                  ((Choreographer)choreographerHolder.value).postFrameCallback(new FrameCallback(frameRunnable));
               }
            }
         } else {
            // Kind 1: forwards the ads media source to its static member d.
            AdsMediaSource.d((AdsMediaSource)this.target);
         }
      } else {
         Activity activity = (Activity)this.target;
         // Kind 0: an activity that is already finishing is left alone.
         if (!activity.isFinishing()) {
            Handler mainHandler = ReflectionCache.mainHandler;
            Method relaunchMethod = ReflectionCache.relaunchMethod;
            int sdk = Build.VERSION.SDK_INT;
            // From API 28 the plain recreate() is used and none of the reflective handles are
            // read.
            if (sdk >= 28) {
               activity.recreate();
            } else {
               // relaunch through the activity thread where possible; any failure falls back to recreate()
               if ((sdk != 26 && sdk != 27 || relaunchMethod != null) && (ReflectionCache.hookMethod != null || ReflectionCache.legacyHookMethod != null)) {
                  try {
                     Object token = ReflectionCache.tokenField.get(activity);
                     // A null token or activity thread skips the relaunch and falls through to the
                     // plain recreate() below.
                     if (token != null) {
                        Object activityThread = ReflectionCache.activityThreadField.get(activity);
                        if (activityThread != null) {
                           Application application = activity.getApplication();
                           RecreateLifecycleCallbacks lifecycleCallbacks = new RecreateLifecycleCallbacks(activity);
                           // The lifecycle callbacks are registered, and a task carrying the token
                           // is queued on the main handler, before the relaunch starts; that task
                           // runs only after this job has returned.
                           application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                           mainHandler.post(new PostedTask(lifecycleCallbacks, 2, token));
                           try {
                              if (sdk == 26 || sdk == 27) {
                                 // Only SDK 26 and 27 call the relaunch method, with the token and
                                 // fixed arguments; other SDKs below 28 call recreate() while the
                                 // callbacks are registered.
                                 relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                              } else {
                                 activity.recreate();
                              }
                           } finally {
                              // Posted in finally, so the second task, carrying the application
                              // and the callbacks, is queued even when the relaunch call throws.
                              mainHandler.post(new PostedTask(application, 3, lifecycleCallbacks));
                           }

                           // Returning here keeps the fallback recreate() from running a second
                           // time after a relaunch that succeeded.
                           return;
                        }
                     }
                  } catch (Throwable ignored) {
                  }
               }

               // Reached when the reflective handles are missing, when the token or thread is
               // null, or after any Throwable. In the last case the finally has already queued its
               // cleanup task before recreate() runs.
               activity.recreate();
            }
         }
      }

   }
}
