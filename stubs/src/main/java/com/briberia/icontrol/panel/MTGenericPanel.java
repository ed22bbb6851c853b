// Stand-in for the iControl client's control panel base: holds the proxy, builds the panel, keeps its beans bound.
package com.briberia.icontrol.panel;

import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTButton;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabel;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.MTStatusLabel;
import com.briberia.icontrol.beans.MTText;
import com.briberia.icontrol.beans.MTToggleButton;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MirandaProxy_I2;
import com.briberia.icontrol.service.ServiceStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * The host builds the panel ({@link #createComponents()}, which runs initComponents once) and hands it
 * its proxy ({@link #init(Object)}). The proxy then tells the panel the keys that change
 * (serviceStateChanged); every ProxyProcessor in components, beans and beansCloned follows them.
 */
public class MTGenericPanel extends JPanel implements ServiceStateListener, MTGenericPanelInterface {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(MTGenericPanel.class);

	/** Beans and processors of the panel; each ProxyProcessor here follows the proxy. */
	protected Vector components = new Vector();
	protected HashMap beans = new HashMap();
	protected HashMap beansCloned = new HashMap();
	protected MTGenericAccess proxy;
	protected MirandaProxy_I2 proxyI;
	private boolean built;

	/** The client's solo mode (no frame around the card): set by the system property icontrol.solo. */
	protected boolean isSolo = Boolean.getBoolean("icontrol.solo");
	/** The panel's progress bar while its data loads, shown where the panel places it when useProgressBar is set. */
	protected boolean useProgressBar;
	protected javax.swing.JProgressBar pb = new javax.swing.JProgressBar();

	public MTGenericPanel() {
	}

	/** The host's part: builds the panel's components once. */
	public void createComponents() {
		if (!built) {
			built = true;
			initComponents();
		}
	}

	/** The host's part: hands the proxy (an MTGenericAccess and MirandaProxy_I2); the panel then follows it. */
	public void init(Object obj) {
		createComponents();
		proxy = (MTGenericAccess) obj;
		proxyI = (MirandaProxy_I2) obj;
		allDataTold = false;
		proxyI.addServiceStateListener(this);
		// a proxy that has the whole data tells it on registration; the panels take it once
		if (!allDataTold) {
			allDataArrived();
		}
	}

	private boolean allDataTold;

	public MTGenericAccess getProxy() {
		return proxy;
	}

	public Map getBeans() {
		return beans;
	}

	public Map getBeansCloned() {
		return beansCloned;
	}

	public List getComponentsList() {
		return components;
	}

	/** Builds the panel's components; the card panels override it. */
	protected void initComponents() {
	}

	/** The whole data is in: the panel takes it, then shows its own view instead of its progress bar. */
	private void allDataArrived() {
		notifyAllDataArrived();
		if (useProgressBar) {
			showProgressBar(false);
		}
	}

	/** With useProgressBar, the host has the panel show its progress bar (true) or its own view (false). */
	protected void showProgressBar(boolean show) {
	}

	/** The whole data is in: every processor reads all it follows. */
	protected void notifyAllDataArrived() {
		for (ProxyProcessor pp : processors()) {
			try {
				pp.processAllData();
			} catch (RuntimeException e) {
				log.error("processAllData", e);
			}
		}
	}

	/** The proxy's news: a lone int[] is the whole map, else the keys that changed. */
	public void serviceStateChanged(Object[] states) {
		if (states.length == 1 && MTGenProxy.isFullUpdate(states[0])) {
			allDataTold = true;
			allDataArrived();
			return;
		}
		List<ProxyProcessor> pps = processors();
		for (Object key : states) {
			for (ProxyProcessor pp : pps) {
				try {
					pp.processUpdate(key);
				} catch (RuntimeException e) {
					log.error("processUpdate " + key, e);
				}
			}
		}
		notifyUpdateDataArrived();
	}

	/** Some keys changed and every processor has followed them. */
	protected void notifyUpdateDataArrived() {
	}

	/** The processors of components, beans and beansCloned, each bound to the current proxy. */
	private List<ProxyProcessor> processors() {
		List<ProxyProcessor> out = new ArrayList<>();
		List<Object> all = new ArrayList<Object>(components);
		all.addAll(beans.values());
		all.addAll(beansCloned.values());
		for (Object c : all) {
			if (c instanceof ProxyProcessor && !out.contains(c)) {
				out.add((ProxyProcessor) c);
			}
		}
		if (proxy != null) {
			for (ProxyProcessor pp : out) {
				pp.setProxy(proxy);
			}
		}
		return out;
	}

	public void registerComponent(ProxyProcessor component) {
		components.add(component);
		follow(component);
	}

	/** Once the proxy is there, a processor added reads it at once (a panel's own registerComponent may only list it). */
	void follow(ProxyProcessor pp) {
		if (proxy != null && !(pp instanceof MTBoundBean && ((MTBoundBean) pp).getProxy() == proxy)) {
			pp.setProxy(proxy);
			pp.processAllData();
		}
	}

	/** The host closes the panel: processors stop following the proxy. */
	public void removeConfigPanel() {
		if (proxyI != null) {
			proxyI.removeServiceStateListener(this);
		}
		for (Object c : components.toArray()) {
			if (c instanceof ProxyProcessor) {
				((ProxyProcessor) c).killIt();
			}
		}
	}

	/** A change from the panel through the proxy (key, "SET", value). */
	public void setParameter(Object key, String type, Object value) {
		try {
			proxy.setParameter(key, type, value);
		} catch (Exception e) {
			log.error("setParameter " + key, e);
		}
	}

	// ---- layout helpers ----

	/** A titled group of rows x cols cells, placed in parent at (row, col) over h rows and w columns. */
	public static InsetBorderedPanel createGroupPane(JComponent parent, String title, int rows, int cols, int row, int col, int h, int w) {
		InsetBorderedPanel p = new InsetBorderedPanel(title);
		p.setLayout(new MTGridLayout(rows, cols));
		addTo(parent, p, new MTGridLayoutConstraint(row, col, h, w));
		return p;
	}

	/** A titled group of rows x cols cells, not yet placed. */
	public static JPanel createGroupPane(String title, int rows, int cols) {
		InsetBorderedPanel p = new InsetBorderedPanel(title);
		p.setLayout(new MTGridLayout(rows, cols));
		return p;
	}

	/** A group as above; the last flag is the host's border style choice, which the stand-in does not draw. */
	public static InsetBorderedPanel createGroupPane(JComponent parent, String title, int rows, int cols, int row, int col, int h, int w, boolean style) {
		return createGroupPane(parent, title, rows, cols, row, col, h, w);
	}

	/** A tab of rows x cols cells added to the tabbed pane. */
	public static JPanel createTab(JTabbedPane pane, String title, int rows, int cols) {
		JPanel p = new JPanel(new MTGridLayout(rows, cols));
		pane.addTab(title, p);
		return p;
	}

	/** A tabbed pane placed in this panel at (row, col) over h rows and w columns. */
	public JTabbedPane createTabbedPane(int row, int col, int h, int w) {
		JTabbedPane pane = new JTabbedPane();
		addTo(this, pane, new MTGridLayoutConstraint(row, col, h, w));
		return pane;
	}

	/** The host's alarm configuration control for the card; here a plain placeholder. */
	public JComponent addAlarmControl(JPanel parent, int row, int col, int h, int w, String cardName, Object... more) {
		JLabel l = new JLabel("Alarm configuration: " + cardName);
		addTo(parent, l, new MTGridLayoutConstraint(row, col, h, w));
		return l;
	}

	/** Adds c to parent with an MTGridLayout constraint, giving parent a grid layout big enough when it has none. */
	protected static void addTo(java.awt.Container parent, java.awt.Component c, MTGridLayoutConstraint k) {
		if (parent == null) {
			return;
		}
		if (!(parent.getLayout() instanceof MTGridLayout)) {
			parent.setLayout(new MTGridLayout(Math.max(1, k.row + k.rowSpan), Math.max(1, k.col + k.colSpan)));
		}
		parent.add(c, k);
	}

	/** A panel with a titled border, as the groups of the panels are. */
	public static class InsetBorderedPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		public InsetBorderedPanel() {
			this(null);
		}

		public InsetBorderedPanel(String title) {
			setOpaque(false);
			if (title != null) {
				setBorder(BorderFactory.createTitledBorder(title));
			}
		}

		/** A titled panel with the given insets inside its border. */
		public InsetBorderedPanel(int top, int left, int bottom, int right, String title) {
			setOpaque(false);
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title), BorderFactory.createEmptyBorder(top, left, bottom, right)));
		}

		public void setBorderTitle(String title) {
			javax.swing.border.Border b = getBorder();
			if (b instanceof javax.swing.border.CompoundBorder) {
				b = ((javax.swing.border.CompoundBorder) b).getOutsideBorder();
			}
			if (b instanceof javax.swing.border.TitledBorder) {
				((javax.swing.border.TitledBorder) b).setTitle(title);
			} else {
				setBorder(BorderFactory.createTitledBorder(title));
			}
		}
	}

	protected String getCardName() {
		return getClass().getSimpleName();
	}

	public String getPanelVersion() {
		return "1.00";
	}

	/**
	 * Makes the bean for the key from its _INFO parameter, places it in owner at (row, col) over h rows
	 * and w columns, and binds it. Style: 0/1 status, 2 check box, 3 button, 4 radio choice, 5 slider,
	 * 7 combo box, 9 text, 10 label, 11 status label, 16 label status, 18 button choice, 19 lock toggle,
	 * 25 toggle button; others a label.
	 */
	public JComponent insertItem(JPanel owner, String paramId, String paramInfoId, int row, int col, int h, int w, int style) {
		MTBoundBean bean = createBean(style);
		bean.setParamID(paramId);
		bean.setParamIDInfo(paramInfoId);
		addTo(owner, bean, new MTGridLayoutConstraint(row, col, h, w));
		registerComponent(bean);
		follow(bean);
		return bean;
	}

	/** The host's second form of insertItem: the stand-in makes and binds the bean the same way. */
	public JComponent insertItem_2(JPanel owner, String paramId, String paramInfoId, int row, int col, int h, int w, int style) {
		return insertItem(owner, paramId, paramInfoId, row, col, h, w, style);
	}

	/** The bean for the key, added to owner with the given layout constraint (null: none). */
	public JComponent insertItem(JPanel owner, String paramId, String paramInfoId, Object constraint, int style) {
		MTBoundBean bean = createBean(style);
		bean.setParamID(paramId);
		bean.setParamIDInfo(paramInfoId);
		if (owner != null) {
			owner.add(bean, constraint);
		}
		registerComponent(bean);
		follow(bean);
		return bean;
	}

	/** insertItem for a panel part added after init (the bean reads the proxy at once). */
	public JComponent insertItem_copy_after_init(JPanel owner, String paramId, String paramInfoId, int row, int col, int h, int w, int style) {
		return insertItem(owner, paramId, paramInfoId, row, col, h, w, style);
	}

	protected MTBoundBean createBean(int style) {
		switch (style) {
		case 0:
		case 1:
			return new MTOneImageStatus();
		case 2:
			return new MTCheckBox();
		case 3:
			return new MTButton();
		case 4:
			return new MTBChoice();
		case 5:
			return new MTSliderH();
		case 7:
			return new MTComboBox();
		case 9:
			return new MTText();
		case 11:
			return new MTStatusLabel();
		case 16:
			return new MTLabelStatus();
		case 18:
			return new MTButtonChoice();
		case 19:
			return new MTLockToggleButton();
		case 25:
			return new MTToggleButton();
		default:
			return new MTLabel();
		}
	}

	/** Binds a bean the panel made itself to key (its _INFO key beside it). */
	public void bindItem(MTBoundBean bean, String key) {
		bean.setParamID(key);
		bean.setParamIDInfo(key + "_INFO");
		registerComponent(bean);
		follow(bean);
	}

	/**
	 * An AES pair: the level slider and mute check box of each channel and the lock between them,
	 * each bound to its key; the last four keys (callers pass none) are not shown.
	 */
	public JComponent insertAES(JPanel owner, String title, String lvl1, String lvl1I, String mute1, String mute1I,
			String lvl2, String lvl2I, String mute2, String mute2I, String lock, String lockI,
			String x1, String x1I, String x2, String x2I, int row, int col, int h, int w) {
		MTSliderH[] levels = { bind(new MTSliderH(), lvl1, lvl1I), bind(new MTSliderH(), lvl2, lvl2I) };
		com.briberia.icontrol.beans.MTAES aes = new com.briberia.icontrol.beans.MTAES(title, levels);
		aes.add(bind(new MTCheckBox(), mute1, mute1I));
		aes.add(bind(new MTCheckBox(), mute2, mute2I));
		if (lock != null) {
			aes.add(bind(new MTCheckBox(), lock, lockI));
		}
		addTo(owner, aes, new MTGridLayoutConstraint(row, col, h, w));
		return aes;
	}

	private <B extends MTBoundBean> B bind(B bean, String key, String keyInfo) {
		bean.setParamID(key);
		bean.setParamIDInfo(keyInfo);
		registerComponent(bean);
		follow(bean);
		return bean;
	}

	/** The host's user defaults control (save and recall of the card's user settings); here a plain placeholder. */
	public JComponent insertUserDefaults(JPanel parent, int row, int col, int h, int w, String panelName) {
		JLabel l = new JLabel("User defaults: " + panelName);
		addTo(parent, l, new MTGridLayoutConstraint(row, col, h, w));
		return l;
	}

	/** The dashboard on the panel's first row. */
	public com.briberia.icontrol.beans.MTDashBoard3 addDashBoard() {
		com.briberia.icontrol.beans.MTDashBoard3 board = new com.briberia.icontrol.beans.MTDashBoard3();
		addTo(this, board, new MTGridLayoutConstraint(0, 0, 1, 1));
		return board;
	}


	/** A row of colour boxes, one per key (their _INFO keys in infoKeys), bound like the other beans. */
	public JComponent insertAESDetected(JPanel owner, String[] keys, String[] infoKeys, String title, int row, int col, int h, int w) {
		com.briberia.icontrol.beans.MTAESDetected det = new com.briberia.icontrol.beans.MTAESDetected(title);
		for (int i = 0; i < keys.length; i++) {
			com.briberia.icontrol.beans.MTColorBoxStatus box = new com.briberia.icontrol.beans.MTColorBoxStatus();
			box.setParamID(keys[i]);
			box.setParamIDInfo(infoKeys[i]);
			det.addBean(keys[i], box);
			components.add(box);
		}
		addTo(owner, det, new MTGridLayoutConstraint(row, col, h, w));
		return det;
	}

}
