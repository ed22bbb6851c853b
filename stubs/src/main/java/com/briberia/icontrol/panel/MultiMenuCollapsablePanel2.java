// Stand-in for the iControl client's second collapsible multi-menu panel base.
package com.briberia.icontrol.panel;

public class MultiMenuCollapsablePanel2 extends MultiMenuCollapsablePanel {
	private static final long serialVersionUID = 1L;
    public void selectTabIndex(int a0) { }
    public Object[] buttons = new Object[64];
    public Object beansCloned;
    public java.lang.Object insertAES(javax.swing.JPanel a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.String a5, java.lang.String a6, java.lang.String a7, java.lang.String a8, java.lang.String a9, java.lang.String a10, java.lang.String a11, Object a12, Object a13, Object a14, Object a15, Object a16, int a17, int a18, int a19, int a20) { return null; }
    public com.briberia.icontrol.beans.MTAESDetected insertAESDetected(javax.swing.JPanel a0, java.lang.String a1, java.lang.String[] a2, java.lang.String a3, int a4, int a5, int a6, int a7) { return null; }
    public com.briberia.icontrol.beans.MTAESDetected insertAESDetected(javax.swing.JPanel a0, java.lang.String[] a1, java.lang.String[] a2, java.lang.String a3, int a4, int a5, int a6, int a7) { return null; }
    public com.briberia.icontrol.beans.MTCheckBox insertItem_2(javax.swing.JPanel a0, java.lang.String a1, java.lang.String a2, int a3, int a4, int a5, int a6, int a7) { return null; }
}
