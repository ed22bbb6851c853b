// Stand-in for the iControl host's panel feature base (a feature's part of a control panel): follows the keys it subscribes.
package com.briberia.feature.api.ui;

import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribed keys' values come to processMessageFromService; changes go out through
 * sendSetMessage. registerWithProxy binds them, and the beans of the feature's UI panel, to the
 * owner's proxy.
 */
public abstract class PanelFeature {

	/** The feature's UI (a panel the owner shows). */
	public interface FeatureUI {
		void clean();
	}

	protected final int version;
	protected PanelFeaturesContainer owner;
	protected List<String> paramIDsSubscriptions = new ArrayList<String>();
	private final List<ProxyProcessor> processors = new ArrayList<ProxyProcessor>();

	protected PanelFeature(int version, PanelFeaturesContainer owner) {
		this.version = version;
		this.owner = owner;
	}

	public abstract FeatureUI getPanel();

	protected abstract void subscribeParameters();

	protected abstract void processMessageFromService(String key, Object val);

	protected void registerWithProxy() {
		ProxyProcessorListener l = new ProxyProcessorListener() {
			public void newVal(String key, Object val) {
				processMessageFromService(key, val);
			}

			public void newInfo(String key, Object val) {
			}
		};
		for (String key : paramIDsSubscriptions) {
			GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
			processors.add(pp);
			owner.registerComponent(pp);
		}
		FeatureUI ui = getPanel();
		if (ui instanceof MTGenericPanel) {
			MTGenericPanel p = (MTGenericPanel) ui;
			p.createComponents();
			for (Object c : p.getComponentsList()) {
				if (c instanceof ProxyProcessor) {
					processors.add((ProxyProcessor) c);
					owner.registerComponent((ProxyProcessor) c);
				}
			}
		}
	}

	protected boolean sendSetMessage(String key, Object val) {
		return owner.sendMessageToService(key, "SET", val);
	}

	public void clean() {
		for (ProxyProcessor pp : processors) {
			pp.killIt();
		}
		processors.clear();
		FeatureUI ui = getPanel();
		if (ui != null) {
			ui.clean();
		}
	}
}
