package com.dorrelor.ScanComponent;

import android.util.Log;

import com.dorrelor.ScanView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

/**
 * Exposes the native scan view to JS as RNStarScanCode; every instance is a ScanView built from
 * the current activity.
 */
public class ScanViewManager extends SimpleViewManager<ScanView> {

    public final int SCAN_CODE = 100;

    @Override
    @NonNull
    protected ScanView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ScanView(reactContext.getCurrentActivity(),reactContext);
    }

    /**
     * 注册扫码结果的冒泡事件 onScanReslut
     * @return
     */
    @Nullable
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // The event name keeps the spelling "onScanReslut"; the JS prop must match it exactly or
        // results are never delivered.
        return MapBuilder.builder()
                .put("onScanReslut",
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onScanReslut")))
                .build();
    }

    /**
     * 视图模块名称（生成的组件名自动与该值匹配）
     *
     * @return
     */
    @NonNull
    @Override
    public String getName() {
        return "RNStarScanCode";
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JS sends "setScan", which reaches receiveCommand as the string "100".
        return MapBuilder.of("setScan",SCAN_CODE);
    }

    /**
     * 根据JS传入的指令开启、停止扫码或切换手电筒
     * @param root View managed by this ViewManager. Corresponds to the
     *     object described by the {@code <ViewManagerName>} tag in JS.
     * @param commandId code of the command
     * @param args optional arguments for the command
     */
    @Override
    public void receiveCommand(@NonNull ScanView root, String commandId, @Nullable ReadableArray args) {
        // A commandId that is not an integer string throws NumberFormatException here, before the
        // fallback to super is reached.
        int command = Integer.parseInt(commandId);
        if(command == SCAN_CODE){
            if(null != args && args.size() >0){
                String scanAction = args.getString(0);
                // Null, empty or unknown action strings are ignored silently. A null first element
                // would throw in the switch.
                switch (scanAction){
                    case "openScan":
                        root.onStart();
                        break;
                    case "stopScan":
                        root.onStop();
                        break;
                    // Both torch actions toggle, so "openTorch" turns the light off if it is
                    // already on; JS has to track the torch state itself.
                    case "openTorch":
                    case "closeTorch":
                        root.switchLight();
                        break;
                }
            }
        }else{
            super.receiveCommand(root, commandId, args);
        }

    }

    /**
     * 设置属性 type，仅打印日志
     * @param type
     */
    @ReactProp(name = "type", defaultFloat = 0.f)
    public void setType(ScanView view, int type) {
        Log.d("TAG", type+"");
    }
}
