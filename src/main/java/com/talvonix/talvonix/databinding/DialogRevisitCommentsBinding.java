/*
 * Gives typed access to the dialog_revisit_comments views: a close button, a status comment
 * container with two text views, a title text and a RecyclerView for the comment list. bind
 * resolves each view by ID in declaration order. It either returns a fully populated holder or
 * throws naming the first missing ID. Both inflate overloads only create the layout and delegate
 * to bind.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRevisitCommentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final LinearLayout llStatusComment;

  /**
   * Only the view is held here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvRevisitComments;

  @NonNull
  public final TextView spinerTitle;

  @NonNull
  public final TextView tvStatusComment;

  @NonNull
  public final TextView tvStatusMessage;

  public DialogRevisitCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton close, @NonNull LinearLayout llStatusComment,
      @NonNull RecyclerView rvRevisitComments, @NonNull TextView spinerTitle,
      @NonNull TextView tvStatusComment, @NonNull TextView tvStatusMessage) {
    this.rootView = rootView;
    this.close = close;
    this.llStatusComment = llStatusComment;
    this.rvRevisitComments = rvRevisitComments;
    this.spinerTitle = spinerTitle;
    this.tvStatusComment = tvStatusComment;
    this.tvStatusMessage = tvStatusMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRevisitCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRevisitCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflate time; attaching the view is a separate,
    // optional step.
    View root = inflater.inflate(R.layout.dialog_revisit_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRevisitCommentsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: every failed lookup breaks to the code that
    // follows it.
    missingId: {
      id = R.id.close;
      MaterialButton close = (MaterialButton) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.llStatusComment;
      LinearLayout llStatusComment = (LinearLayout) rootView.findViewById(id);
      if (llStatusComment == null) {
        break missingId;
      }

      id = R.id.rvRevisitComments;
      // A view with this ID that is not a RecyclerView throws ClassCastException before the null
      // check is reached.
      RecyclerView rvRevisitComments = (RecyclerView) rootView.findViewById(id);
      if (rvRevisitComments == null) {
        break missingId;
      }

      id = R.id.spinerTitle;
      TextView spinerTitle = (TextView) rootView.findViewById(id);
      if (spinerTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusComment;
      TextView tvStatusComment = (TextView) rootView.findViewById(id);
      if (tvStatusComment == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = (TextView) rootView.findViewById(id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root is passed through with a cast
      // rather than looked up.
      return new DialogRevisitCommentsBinding((LinearLayout) rootView, close, llStatusComment,
          rvRevisitComments, spinerTitle, tvStatusComment, tvStatusMessage);
    }
    // Builds the message from the last assigned id, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
