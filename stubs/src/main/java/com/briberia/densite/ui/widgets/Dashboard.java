// Stand-in for the iControl host's dashboard widgets: only the members the card code calls.
package com.briberia.densite.ui.widgets;

import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.service.MTGenericAccess;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/** A row of status items; each follows its key on the panel's proxy. */
public class Dashboard extends JPanel implements ProxyProcessor {
    private static final long serialVersionUID = 1L;
    private final Map<String, DashboardItem> items = new LinkedHashMap<String, DashboardItem>();
    private MTGenericAccess proxy;

    public void addDashboardItem(List<DashboardItem> list) {
        for (DashboardItem item : list) {
            items.put(item.getKey(), item);
        }
    }

    public DashboardItem getDashboardItem(String key) {
        return items.get(key);
    }

    public void setProxy(MTGenericAccess proxy) {
        this.proxy = proxy;
    }

    public void setParamID(String key) {
    }

    public void setParamIDInfo(String infoKey) {
    }

    public void processAllData() {
        for (String key : items.keySet()) {
            processUpdate(key);
        }
    }

    public void processUpdate(Object key) {
        DashboardItem item = items.get(key);
        if (item != null && proxy != null) {
            try {
                item.setValue(proxy.getParameter(key));
            } catch (java.rmi.RemoteException e) {
                // the proxy could not be read: the item keeps its value
            }
        }
    }

    public void killIt() {
        proxy = null;
    }
}
