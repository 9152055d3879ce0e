package org.cocos2dx.lib;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxVideoHelper (the engine is not part of this
 * project): each widget is a VideoView on the game's FrameLayout. Calls may come from the game
 * thread; the views are changed on the UI thread, while the widget's rect is kept at once so the
 * getters answer what was last set.
 */
public class Cocos2dxVideoHelper {
    private static Cocos2dxActivity sActivity;
    private static FrameLayout sLayout;
    private static final SparseArray<VideoWidget> sWidgets = new SparseArray<VideoWidget>();
    private static int sNextIndex;

    Cocos2dxVideoHelper(Cocos2dxActivity activity, FrameLayout layout) {
        sActivity = activity;
        sLayout = layout;
    }

    /** A VideoView that keeps its rect, volume and player, and may stretch to its rect. */
    static class VideoWidget extends VideoView {
        int x, y, width, height;
        boolean keepRatio = true;
        float volume = 1f;
        MediaPlayer player;
        Button skipButton;

        VideoWidget() {
            super(sActivity);
            setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player = mp;
                    mp.setVolume(volume, volume);
                }
            });
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (keepRatio) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            }
        }

        void applyRect() {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.leftMargin = x;
            lp.topMargin = y;
            setLayoutParams(lp);
        }
    }

    private static void onUi(final int index, final WidgetTask task) {
        final VideoWidget widget = sWidgets.get(index);
        if (widget == null) {
            return;
        }
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task.run(widget);
            }
        });
    }

    private interface WidgetTask {
        void run(VideoWidget widget);
    }

    /**
     * Cocos2d-x's helper reports each widget's playing, paused, stopped and completed events back
     * to the game through a native callback, but this stub never sends the game any event for a
     * widget.
     */
    public static int createVideoWidget() {
        final int index = sNextIndex++;
        final VideoWidget widget = new VideoWidget();
        sWidgets.put(index, widget);
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                sLayout.addView(w, new FrameLayout.LayoutParams(0, 0));
            }
        });
        return index;
    }

    public static void removeVideoWidget(int index) {
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.stopPlayback();
                sLayout.removeView(w);
                if (w.skipButton != null) {
                    sLayout.removeView(w.skipButton);
                }
            }
        });
        sWidgets.remove(index);
    }

    /** source 0: a file path; otherwise a URL. */
    public static void setVideoUrl(int index, final int source, final String url) {
        onUi(index, new WidgetTask() {
            // For source 0 this stub passes the string straight to setVideoPath, so only a plain
            // file path plays. Cocos2d-x instead treats a source-0 name that does not start with a
            // slash as a file inside the APK's assets.
            public void run(VideoWidget w) {
                if (source == 0) {
                    w.setVideoPath(url);
                } else {
                    w.setVideoURI(Uri.parse(url));
                }
            }
        });
    }

    public static void setVideoRect(int index, int left, int top, int maxWidth, int maxHeight) {
        VideoWidget widget = sWidgets.get(index);
        if (widget == null) {
            return;
        }
        widget.x = left;
        widget.y = top;
        widget.width = maxWidth;
        widget.height = maxHeight;
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.applyRect();
            }
        });
    }

    /** Enabled: the widget fills width by height from the top left corner. */
    public static void setFullScreenEnabled(int index, boolean enabled, int width, int height) {
        // When enabled is false this stub does nothing, and when it is true it overwrites the kept
        // rect, so getVideoWidth and getVideoHeight then answer the full-screen size. Cocos2d-x
        // keeps the view rect apart from full screen and returns to it when full screen is turned
        // off.
        if (enabled) {
            setVideoRect(index, 0, 0, width, height);
        }
    }

    public static void setVideoKeepRatioEnabled(int index, final boolean enabled) {
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.keepRatio = enabled;
                w.requestLayout();
            }
        });
    }

    public static void setVideoVolumn(int index, final float volume) {
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.volume = volume;
                if (w.player != null) {
                    w.player.setVolume(volume, volume);
                }
            }
        });
    }

    public static void startVideo(int index) {
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.start();
            }
        });
    }

    public static void pauseVideo(int index) {
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.pause();
            }
        });
    }

    public static void resumeVideo(int index) {
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.start();
            }
        });
    }

    public static void stopVideo(int index) {
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.stopPlayback();
            }
        });
    }

    public static void setVideoVisible(int index, final boolean visible) {
        onUi(index, new WidgetTask() {
            public void run(VideoWidget w) {
                w.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                if (w.skipButton != null) {
                    w.skipButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Puts a skip button at (ax, ay), bx by by in size, over the widget; a press stops the video
     * and hides it. The other points are not used by this stand-in.
     */
    public static void addSkipButton(int index, final int ax, final int ay, final int bx, final int by, int cx, int cy,
                                     int nullx, int nully, int showAll) {
        onUi(index, new WidgetTask() {
            public void run(final VideoWidget w) {
                if (w.skipButton == null) {
                    w.skipButton = new Button(sActivity);
                    w.skipButton.setText("Skip");
                    w.skipButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            w.stopPlayback();
                            w.setVisibility(View.INVISIBLE);
                            v.setVisibility(View.INVISIBLE);
                        }
                    });
                    sLayout.addView(w.skipButton);
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bx, by);
                lp.leftMargin = ax;
                lp.topMargin = ay;
                w.skipButton.setLayoutParams(lp);
            }
        });
    }

    public boolean isPlaying(int index) {
        VideoWidget widget = sWidgets.get(index);
        return widget != null && widget.isPlaying();
    }

    public int getVideoWidth(int index) {
        VideoWidget widget = sWidgets.get(index);
        return widget == null ? 0 : widget.width;
    }

    public int getVideoHeight(int index) {
        VideoWidget widget = sWidgets.get(index);
        return widget == null ? 0 : widget.height;
    }
}
