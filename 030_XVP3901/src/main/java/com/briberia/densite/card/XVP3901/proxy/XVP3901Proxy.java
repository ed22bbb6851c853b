package com.briberia.densite.card.XVP3901.proxy;

import com.briberia.icontrol.service.CompositeControl;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.icontrol.service.VirtualControl;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;

import java.util.Map;

public class XVP3901Proxy extends ServiceSignatureProxy implements VirtualControl {
  private static final long serialVersionUID = -7119619273203863542L;

  private VirtualControl vproxyControls;

  /** Constructor */
  public XVP3901Proxy(MTGenericService_RI _backend, Map _nameList) {
    super(_backend, _nameList);
  }

  /**
   * Returns the controls of the virtual control delegate.
   */
  public CompositeControl[] getControls() {
    // vproxyControls stays null until setVirtualproxy is called, so calling this earlier throws
    // NullPointerException.
    return vproxyControls.getControls();
  }

  public Map getAllParameters() {
    return myParameters;
  }

  /**
   * Sets the virtual control delegate.
   * 
   * @param vc the virtual controls used by the panel.
   */
  public void setVirtualproxy(VirtualControl vc) {
    this.vproxyControls = vc;
  }

  public Class<?>[] getCodebaseClasses() {
    // Subclasses build their codebase lists by appending to this array, so entries removed here
    // disappear from theirs too.
    return new Class[] { XVP3901Proxy.class, ServiceSignatureProxy.class };
  }
}
