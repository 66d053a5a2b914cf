/*
 * Renders a DelayedPort into three text views. The IP line is a label string from the
 * application's resources followed by port.port.getIp(), the port line pairs a port label with
 * getBussinessPort(), and the delay line pairs a delay label with port.delay. setPort and
 * invalidateAll set dirty bits and request a rebind. executeBindings snapshots and clears them
 * under the lock, builds every string when either low bit is set, then writes all three views. The
 * two labeled lines go through BindingAdapters.setLabeledText, while the IP line is set directly.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtabex.live.BR;
import com.galtabex.live.BindingAdapters;
import com.galtabex.live.Env;
import com.galtabex.live.R;
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort;

public class ServerItemBindingImpl extends ServerItemBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @androidx.annotation.NonNull
  private final FrameLayout frame;
  @androidx.annotation.NonNull
  private final TextView ipText;
  @androidx.annotation.NonNull
  private final TextView portText;
  @androidx.annotation.NonNull
  private final TextView delayText;
  // dirty flag
  private long dirtyFlags = -1;

  public ServerItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Four slots hold the root FrameLayout and the three tagged text views, in the order the
    // private constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ServerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No views are passed to the base class; all four are kept as private fields here.
    super(bindingComponent, root, 0);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    this.ipText = (TextView) bindings[1];
    this.ipText.setTag(null);
    this.portText = (TextView) bindings[2];
    this.portText.setTag(null);
    this.delayText = (TextView) bindings[3];
    this.delayText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full invalidation and 0x1 a changed port. The mask 0x3 in executeBindings
      // covers both.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (BR.port == variableId) {
      setPort((DelayedPort) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setPort(@androidx.annotation.Nullable DelayedPort Port) {
    this.port = Port;
    synchronized (this) {
      // OR keeps a full invalidation that is already pending.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.port);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and zeroing the flags under one lock lets a concurrent setPort schedule a fresh
      // pass rather than be cleared unseen.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort port1 = null;
    java.lang.String stringValueOfJavaLangObjectPortDelay = null;
    android.app.Application kccComGaltabexLiveEnvSApp = null;
    java.lang.String delayTextResourcesGetStringRPortDelayIp = null;
    java.lang.String stringValueOfJavaLangObjectPortDelay1 = null;
    float port1Delay = 0;
    java.lang.String stringValueOfPort1BussinessPort = null;
    java.lang.String portTextResourcesGetStringRPortPort1 = null;
    // The field is read once into a local, so every read below sees the same DelayedPort.
    com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort port = this.port;
    android.content.res.Resources kccComGaltabexLiveEnvSAppResources = null;
    com.galtabex.live.model.http.bean.Port port1Port = null;
    java.lang.String kccComGaltabexLiveEnvSAppResourcesGetStringRStringCurrPort = null;

    // Env.sApp is read on each bind; if it or its resources are null, the label is null. A null
    // port gives delay 0, which String.valueOf renders as 0.0, and a null port number and IP.
    if ((dirtyFlags & 0x3L) != 0) {

      // read Env.sApp
      kccComGaltabexLiveEnvSApp = Env.sApp;
      // read Env.sApp.getResources()
      kccComGaltabexLiveEnvSAppResources = kccComGaltabexLiveEnvSApp != null ? kccComGaltabexLiveEnvSApp.getResources() : null;
      // read com.galtabex.live.R.string.curr_port
      kccComGaltabexLiveEnvSAppResourcesGetStringRStringCurrPort = kccComGaltabexLiveEnvSAppResources != null ? kccComGaltabexLiveEnvSAppResources.getString(R.string.curr_port) : null;
      // read port
      port1 = port;
      // read port.delay
      port1Delay = (port1 != null) ? port1.delay : 0;
      // read port.port
      port1Port = (port1 != null) ? port1.port : null;
      // read port.port.bussinessPort
      stringValueOfPort1BussinessPort = (port1Port != null) ? port1Port.getBussinessPort() : null;
      // read port.port.ip
      portTextResourcesGetStringRPortPort1 = (port1Port != null) ? port1Port.getIp() : null;
      // read String.valueOf(port.delay)
      stringValueOfJavaLangObjectPortDelay = java.lang.String.valueOf(port1Delay);
      // read String.valueOf(port.delay).toString()
      stringValueOfJavaLangObjectPortDelay1 = stringValueOfJavaLangObjectPortDelay.toString();


      delayTextResourcesGetStringRPortDelayIp = kccComGaltabexLiveEnvSAppResourcesGetStringRStringCurrPort+portTextResourcesGetStringRPortPort1;
    }
    // These labels come from each view's own resources rather than Env.sApp, so these two lines do
    // not depend on that static field.
    if ((dirtyFlags & 0x3L) != 0) {

      // ipText: current port label followed by port.port.ip
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipText, delayTextResourcesGetStringRPortDelayIp);
      // portText: port label with port.port.bussinessPort
      BindingAdapters.setLabeledText(this.portText, this.portText.getResources().getString(R.string.port), stringValueOfPort1BussinessPort);
      // delayText: delay label with port.delay
      BindingAdapters.setLabeledText(this.delayText, this.delayText.getResources().getString(R.string.port_delay), stringValueOfJavaLangObjectPortDelay1);
    }
  }
}
