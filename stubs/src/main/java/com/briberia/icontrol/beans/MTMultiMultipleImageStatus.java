// Stand-in for the iControl client's multi-key status bean: one MTMultipleImageStatus per key, under one description.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTGenericAccess;

import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class MTMultiMultipleImageStatus extends JPanel implements ProxyProcessor {
	private static final long serialVersionUID = 1L;

	private final Hashtable beans = new Hashtable();
	private String[] ids = new String[0];

	public MTMultiMultipleImageStatus() {
		super(new GridLayout(0, 1));
	}

	/** One status bean per key, in order. */
	public void setParamsID(String[] keys) {
		ids = keys;
		beans.clear();
		removeAll();
		for (String k : keys) {
			MTMultipleImageStatus b = new MTMultipleImageStatus();
			b.setParamID(k);
			beans.put(k, b);
			add(b);
		}
	}

	/** The _INFO key of each bean, in the order of setParamsID. */
	public void setParamsIDInfo(String[] infoKeys) {
		for (int i = 0; i < infoKeys.length && i < ids.length; i++)
			((MTMultipleImageStatus) beans.get(ids[i])).setParamIDInfo(infoKeys[i]);
	}

	public void setDescription(String text) {
		setBorder(BorderFactory.createTitledBorder(text));
	}

	/** The beans by key. */
	public Hashtable getBeans() {
		return beans;
	}

	public void setParamID(String key) {
		setParamsID(new String[] { key });
	}

	public void setParamIDInfo(String infoKey) {
		setParamsIDInfo(new String[] { infoKey });
	}

	public void setProxy(MTGenericAccess proxy) {
		for (Object b : beans.values())
			((ProxyProcessor) b).setProxy(proxy);
	}

	public void processAllData() {
		for (Object b : beans.values())
			((ProxyProcessor) b).processAllData();
	}

	public void processUpdate(Object key) {
		for (Object b : beans.values())
			((ProxyProcessor) b).processUpdate(key);
	}

	public void killIt() {
		for (Object b : beans.values())
			((ProxyProcessor) b).killIt();
	}
}
