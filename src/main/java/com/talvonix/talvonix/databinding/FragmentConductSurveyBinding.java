/*
 * Gives typed access to the views of the fragment_conduct_survey layout. That layout has a
 * question number and description, answer containers for multi-radio and positive/negative
 * choices, a video area built around a PlayerView with loading, error, reload and full-screen
 * controls, and two nested question-image sub-layouts. Both inflate methods end in bind, and
 * callers with an already inflated tree can call bind directly. bind looks up every required id
 * once in a fixed order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it hands all views to the constructor. The finished object holds only final
 * references, so later code reads fields instead of repeating id lookups.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;
import com.talvonix.talvonix.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class FragmentConductSurveyBinding implements ViewBinding {
    @NonNull
    public final ImageView ivFullScreen;
    @NonNull
    public final ImageView ivQuestionHint;
    @NonNull
    public final ImageView ivReloadVideo;
    @NonNull
    public final ImageView ivVideoError;
    /**
     * Declared as the AVLoadingIndicatorView library type rather than ImageView despite its
     * prefix, so the cast in bind needs the layout to use that class under iv_videoLoading.
     */
    @NonNull
    public final AVLoadingIndicatorView ivVideoLoading;
    @NonNull
    public final LinearLayout layoutImageBottom;
    @NonNull
    public final LinearLayout layoutImageTop;
    @NonNull
    public final LinearLayout llAnswers;
    @NonNull
    public final LinearLayout llMultiradio;
    @NonNull
    public final LinearLayout llPositiveNegative;
    /**
     * Bound from id ll_question_desc and typed as a RelativeLayout, unlike its LinearLayout
     * neighbour below.
     */
    @NonNull
    public final RelativeLayout llQuestionDesc;
    /**
     * Bound from id llQuestionDesc, which converts to the same camel-case name as
     * ll_question_desc, so the suffix 1 keeps the two fields apart.
     */
    @NonNull
    public final LinearLayout llQuestionDesc1;
    @NonNull
    public final LinearLayout llReloadFullScreen;
    /**
     * ExoPlayer's UI view for the question video; this binding only finds it and attaches no
     * player.
     */
    @NonNull
    public final PlayerView questionVideoPV;
    @NonNull
    public final RelativeLayout rlMultiradio;
    @NonNull
    public final RelativeLayout rlQuestionVideo;
    /**
     * A descendant found by id, distinct from rootView, which is the inflated root itself.
     */
    @NonNull
    public final ScrollView rootScrollView;
    /**
     * Never looked up by id: bind casts the view it was given straight to RelativeLayout and
     * stores it here.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView tvNegative;
    @NonNull
    public final TextView tvPositive;
    @NonNull
    public final TextView tvQuestionDesc;
    @NonNull
    public final TextView tvQuestionNo;
    /**
     * Nested binding for the sub-layout found under id viewBottom, built by
     * LayoutQuestionImageBinding.bind on that sub-tree; viewTop below is built the same way from
     * id viewTop.
     */
    @NonNull
    public final LayoutQuestionImageBinding viewBottom;
    @NonNull
    public final LayoutQuestionImageBinding viewTop;

    /**
     * Only stores the references and checks nothing, so building an instance here instead of
     * through bind skips the missing-view check. rootView comes first, followed by the other views
     * in the order the fields are declared.
     */
    public FragmentConductSurveyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFullScreen, @NonNull ImageView ivQuestionHint, @NonNull ImageView ivReloadVideo, @NonNull ImageView ivVideoError, @NonNull AVLoadingIndicatorView ivVideoLoading, @NonNull LinearLayout layoutImageBottom, @NonNull LinearLayout layoutImageTop, @NonNull LinearLayout llAnswers, @NonNull LinearLayout llMultiradio, @NonNull LinearLayout llPositiveNegative, @NonNull RelativeLayout llQuestionDesc, @NonNull LinearLayout llQuestionDesc1, @NonNull LinearLayout llReloadFullScreen, @NonNull PlayerView questionVideoPV, @NonNull RelativeLayout rlMultiradio, @NonNull RelativeLayout rlQuestionVideo, @NonNull ScrollView rootScrollView, @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvQuestionDesc, @NonNull TextView tvQuestionNo, @NonNull LayoutQuestionImageBinding viewBottom, @NonNull LayoutQuestionImageBinding viewTop) {
        this.rootView = rootView;
        this.ivFullScreen = ivFullScreen;
        this.ivQuestionHint = ivQuestionHint;
        this.ivReloadVideo = ivReloadVideo;
        this.ivVideoError = ivVideoError;
        this.ivVideoLoading = ivVideoLoading;
        this.layoutImageBottom = layoutImageBottom;
        this.layoutImageTop = layoutImageTop;
        this.llAnswers = llAnswers;
        this.llMultiradio = llMultiradio;
        this.llPositiveNegative = llPositiveNegative;
        this.llQuestionDesc = llQuestionDesc;
        this.llQuestionDesc1 = llQuestionDesc1;
        this.llReloadFullScreen = llReloadFullScreen;
        this.questionVideoPV = questionVideoPV;
        this.rlMultiradio = rlMultiradio;
        this.rlQuestionVideo = rlQuestionVideo;
        this.rootScrollView = rootScrollView;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvQuestionDesc = tvQuestionDesc;
        this.tvQuestionNo = tvQuestionNo;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without a
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params derived from a
     * parent.
     */
    @NonNull
    public static FragmentConductSurveyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentConductSurveyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // left to the next lines because inflating with attachToRoot true would return the parent,
        // and bind needs the inflated RelativeLayout itself.
        View view = layoutInflater.inflate(R.layout.fragment_conduct_survey, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks every required id in sequence and stops at the first missing view; the nesting means
     * construction only happens once all lookups have succeeded.
     */
    @NonNull
    public static FragmentConductSurveyBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so the final throw can name whichever
        // lookup returned null.
        int i = R.id.iv_full_screen;
        // findViewById searches the given view and its descendants; a view found under the id but
        // of another type fails here with a ClassCastException, not the NullPointerException
        // below.
        ImageView ivFullScreen = (ImageView) view.findViewById(R.id.iv_full_screen);
        if (ivFullScreen != null) {
            i = R.id.iv_question_hint;
            ImageView ivQuestionHint = (ImageView) view.findViewById(R.id.iv_question_hint);
            if (ivQuestionHint != null) {
                i = R.id.iv_ReloadVideo;
                ImageView ivReloadVideo = (ImageView) view.findViewById(R.id.iv_ReloadVideo);
                if (ivReloadVideo != null) {
                    i = R.id.iv_video_error;
                    ImageView ivVideoError = (ImageView) view.findViewById(R.id.iv_video_error);
                    if (ivVideoError != null) {
                        i = R.id.iv_videoLoading;
                        AVLoadingIndicatorView ivVideoLoading = (AVLoadingIndicatorView) view.findViewById(R.id.iv_videoLoading);
                        if (ivVideoLoading != null) {
                            i = R.id.layoutImageBottom;
                            LinearLayout layoutImageBottom = (LinearLayout) view.findViewById(R.id.layoutImageBottom);
                            if (layoutImageBottom != null) {
                                i = R.id.layoutImageTop;
                                LinearLayout layoutImageTop = (LinearLayout) view.findViewById(R.id.layoutImageTop);
                                if (layoutImageTop != null) {
                                    i = R.id.ll_answers;
                                    LinearLayout llAnswers = (LinearLayout) view.findViewById(R.id.ll_answers);
                                    if (llAnswers != null) {
                                        i = R.id.ll_multiradio;
                                        LinearLayout llMultiradio = (LinearLayout) view.findViewById(R.id.ll_multiradio);
                                        if (llMultiradio != null) {
                                            i = R.id.ll_positive_negative;
                                            LinearLayout llPositiveNegative = (LinearLayout) view.findViewById(R.id.ll_positive_negative);
                                            if (llPositiveNegative != null) {
                                                i = R.id.ll_question_desc;
                                                RelativeLayout llQuestionDesc = (RelativeLayout) view.findViewById(R.id.ll_question_desc);
                                                if (llQuestionDesc != null) {
                                                    // Same stem as the ll_question_desc lookup above but
                                                    // a different resource id, so the two must not be
                                                    // confused when editing the layout.
                                                    i = R.id.llQuestionDesc;
                                                    LinearLayout llQuestionDesc1 = (LinearLayout) view.findViewById(R.id.llQuestionDesc);
                                                    if (llQuestionDesc1 != null) {
                                                        i = R.id.ll_reload_full_screen;
                                                        LinearLayout llReloadFullScreen = (LinearLayout) view.findViewById(R.id.ll_reload_full_screen);
                                                        if (llReloadFullScreen != null) {
                                                            i = R.id.question_Video_PV;
                                                            // The cast requires the layout to declare an
                                                            // ExoPlayer PlayerView, not another video widget,
                                                            // under this id.
                                                            PlayerView questionVideoPV = (PlayerView) view.findViewById(R.id.question_Video_PV);
                                                            if (questionVideoPV != null) {
                                                                i = R.id.rl_multiradio;
                                                                RelativeLayout rlMultiradio = (RelativeLayout) view.findViewById(R.id.rl_multiradio);
                                                                if (rlMultiradio != null) {
                                                                    i = R.id.rl_QuestionVideo;
                                                                    RelativeLayout rlQuestionVideo = (RelativeLayout) view.findViewById(R.id.rl_QuestionVideo);
                                                                    if (rlQuestionVideo != null) {
                                                                        i = R.id.rootScrollView;
                                                                        ScrollView rootScrollView = (ScrollView) view.findViewById(R.id.rootScrollView);
                                                                        if (rootScrollView != null) {
                                                                            i = R.id.tv_negative;
                                                                            TextView tvNegative = (TextView) view.findViewById(R.id.tv_negative);
                                                                            if (tvNegative != null) {
                                                                                i = R.id.tv_positive;
                                                                                TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
                                                                                if (tvPositive != null) {
                                                                                    i = R.id.tv_question_desc;
                                                                                    TextView tvQuestionDesc = (TextView) view.findViewById(R.id.tv_question_desc);
                                                                                    if (tvQuestionDesc != null) {
                                                                                        i = R.id.tv_question_no;
                                                                                        TextView tvQuestionNo = (TextView) view.findViewById(R.id.tv_question_no);
                                                                                        if (tvQuestionNo != null) {
                                                                                            i = R.id.viewBottom;
                                                                                            View viewBottomRoot = view.findViewById(R.id.viewBottom);
                                                                                            if (viewBottomRoot != null) {
                                                                                                // The bottom binding is created before viewTop has
                                                                                                // been checked; if viewTop is absent, this object is
                                                                                                // dropped and the exception names viewTop.
                                                                                                LayoutQuestionImageBinding viewBottom = LayoutQuestionImageBinding.bind(viewBottomRoot);
                                                                                                i = R.id.viewTop;
                                                                                                View viewTopRoot = view.findViewById(R.id.viewTop);
                                                                                                if (viewTopRoot != null) {
                                                                                                    // Casting the root to RelativeLayout means the
                                                                                                    // layout's top element must be a RelativeLayout; the
                                                                                                    // top nested binding is built inline as the last
                                                                                                    // argument.
                                                                                                    return new FragmentConductSurveyBinding((RelativeLayout) view, ivFullScreen, ivQuestionHint, ivReloadVideo, ivVideoError, ivVideoLoading, layoutImageBottom, layoutImageTop, llAnswers, llMultiradio, llPositiveNegative, llQuestionDesc, llQuestionDesc1, llReloadFullScreen, questionVideoPV, rlMultiradio, rlQuestionVideo, rootScrollView, tvNegative, tvPositive, tvQuestionDesc, tvQuestionNo, viewBottom, LayoutQuestionImageBinding.bind(viewTopRoot));
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/entry name, so a missing ll_answers yields a message ending in
        // id/ll_answers.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
