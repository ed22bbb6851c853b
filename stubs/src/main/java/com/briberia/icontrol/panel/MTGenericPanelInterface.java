// Stand-in for the iControl client's panel interface that sub-panels use to reach their card panel.
package com.briberia.icontrol.panel;

import com.briberia.icontrol.service.MTGenericAccess;

import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

public interface MTGenericPanelInterface {

	MTGenericAccess getProxy();

	/** Processors by key that the panel keeps bound to its proxy. */
	Map getBeans();

	Map getBeansCloned();

	/** The panel's components list: each ProxyProcessor in it follows the proxy. */
	List getComponentsList();

	/** Binds a bean the caller made to key and key_INFO. */
	void bindItem(com.briberia.icontrol.beans.MTBoundBean bean, String key);

	JComponent insertItem(JPanel owner, String paramId, String paramInfoId, int row, int col, int h, int w, int style);

}
