/*
 * Fragment dialog that shows a permission notice, a bold key followed by its content, pinned to
 * the top of the screen at full width on a transparent window. The factory stores key and content
 * both in fields and in the fragment arguments. onCreateView reads them back from the arguments
 * when present, so a fragment re-created through the public no-argument constructor still shows
 * the same text. onViewCreated then adjusts the dialog window's gravity, width and background.
 */
package com.dorrelor.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrelor.R;
import com.dorrelor.util.SpanUtils;

public class PermissionNoticeDialog extends DialogFragment {

    private String content;
    private String key;

    public static PermissionNoticeDialog newInstance(String key,String content) {
        return new PermissionNoticeDialog(key, content);
    }

    /**
     * Used by the fragment manager when it re-creates the notice; key and content come back from
     * the arguments.
     */
    public PermissionNoticeDialog() {
    }

    /**
     * Key and content are also kept in the arguments, so they are carried through a fragment
     * re-creation.
     */
    private PermissionNoticeDialog(String key, String content){
        this.content = content;
        this.key = key;
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("content", content);
        setArguments(args);
    }

    private TextView tvContent;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog mDialog = getDialog();
        // The window is adjusted only once the dialog and its window exist; otherwise the default
        // placement stays.
        if(mDialog != null && mDialog.getWindow() != null) {
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.dialog_permission_hint_layout,container);
        tvContent = mRootView.findViewById(R.id.text_permission);
        if (getArguments() != null) {
            key = getArguments().getString("key");
            content = getArguments().getString("content");
        }
        tvContent.setText(obtianPermissionDesc(key, content));
        return mRootView;
    }

    /**
     * An empty or null key drops both the key and the ": " separator. For example, key "Camera"
     * and content "scan codes" render as a bold dark "Camera: " followed by a lighter "scan
     * codes", both at font size 12.
     */
    private SpannableStringBuilder obtianPermissionDesc(String key, String content){
        SpanUtils mSpanUtils = SpanUtils.with();
        mSpanUtils.append(TextUtils.isEmpty(key)? "": key+": ").setFontSize(12, true).setBold()
                .setForegroundColor(Color.parseColor("#333333"));
        mSpanUtils.append(TextUtils.isEmpty(content)? "": content).setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#666666"));
        return mSpanUtils.create();
    }
}
