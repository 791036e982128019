/*
 * Assigns the dialog's three views from its window and clears them again on unbind.
 */
package com.music.top.online.ui.play_music.dialog_music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.top.online.R;

public class CustomDialogBottomMusic_ViewBinding implements Unbinder {
  private CustomDialogBottomMusic target;

  public CustomDialogBottomMusic_ViewBinding(CustomDialogBottomMusic target) {
    // The dialog's decor view is used as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogBottomMusic_ViewBinding(CustomDialogBottomMusic target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txtSize'", TextView.class);
    target.imgDrop = Utils.findRequiredViewAsType(source, R.id.img_drop, "field 'imgDrop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialogBottomMusic target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtSize = null;
    target.imgDrop = null;
  }
}
