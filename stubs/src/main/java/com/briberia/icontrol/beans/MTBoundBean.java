// Stand-in for the iControl client's bean base: a titled Swing panel bound to one parameter key of the proxy.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A proxy update shows through showValue/showInfo; a user change goes out through send(value). */
public abstract class MTBoundBean extends JPanel implements ProxyProcessor, BeanBinding.Target, ValueGetSupported {
	private static final long serialVersionUID = 1L;

	protected final BeanBinding binding = new BeanBinding(this);
	protected final JLabel titleLabel = new JLabel();
	protected Object info;
	protected Object value;
	private boolean beanEnabled = true;
	private boolean infoEnabled = true;

	protected MTBoundBean() {
		super(new BorderLayout());
		setOpaque(false);
		titleLabel.setFont(MTBeanConstants.fnt10);
		add(titleLabel, BorderLayout.WEST);
	}

	/** Puts the bean's own control in the centre. */
	protected void setControl(Component c) {
		add(c, BorderLayout.CENTER);
	}

	public void setParamID(String key) {
		binding.setParamID(key);
	}

	public void setParamIDInfo(String key) {
		binding.setParamIDInfo(key);
	}

	public void setParameterID(String key) {
		setParamID(key);
	}

	public String getParamID() {
		return binding.getParamID();
	}

	public String getParamIDInfo() {
		return binding.getParamIDInfo();
	}

	public MTGenericAccess getProxy() {
		return binding.getProxy();
	}

	public void setProxy(MTGenericAccess proxy) {
		binding.setProxy(proxy);
	}

	public void processAllData() {
		binding.processAllData();
	}

	public void processUpdate(Object key) {
		binding.processUpdate(key);
	}

	public void killIt() {
		binding.killIt();
	}

	/** Sends a user change to the proxy (not while an update is being shown). */
	protected void send(Object newValue) {
		String[] confirm = confirmationListener == null ? null : confirmationListener.getConfirmationMessage(this, newValue);
		if (confirm != null && javax.swing.JOptionPane.showConfirmDialog(this, confirm[1], confirm[0],
				javax.swing.JOptionPane.YES_NO_OPTION) != javax.swing.JOptionPane.YES_OPTION) {
			return;
		}
		binding.send(newValue);
		if (valueChangeListener != null && !binding.isShowing()) {
			valueChangeListener.valueChanged(this, 0);
		}
	}

	private BeanValueChangeListener valueChangeListener;

	private void tellValueChanged(int type) {
		if (valueChangeListener != null) {
			valueChangeListener.valueChanged(this, type);
		}
	}

	/** Told after each user change the bean sends, and after each value the service shows. */
	public void setBeanValueChangeListener(BeanValueChangeListener listener) {
		valueChangeListener = listener;
	}

	/** The value as a number (a check box: 1 checked); -1 when it has none. */
	public int getIntValue() {
		return intOf(value);
	}

	/** The value as the bean shows it (a choice's label); null when it has none. */
	public String getStringValue() {
		return value == null ? null : labelOf(value);
	}

	public void setEnable(boolean enabled) {
		setBeanEnabled(enabled);
	}

	protected boolean isShowingUpdate() {
		return binding.isShowing();
	}

	public Object getValue() {
		return value;
	}

	public Object getInfo() {
		return info;
	}

	public void showValue(Object newValue) {
		value = newValue;
		updateGui();
		tellValueChanged(0);
	}

	public void showInfo(Object newInfo, boolean enabled) {
		info = newInfo;
		infoEnabled = enabled;
		String name = infoName(newInfo);
		if (name != null && titleLabel.getText().isEmpty()) {
			titleLabel.setText(name);
		}
		applyEnabled();
		updateGui();
	}

	/** Redraws the bean from value and info. */
	public abstract void updateGui();

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public void setDescription(String text) {
		setTitle(text);
	}

	public String getTitle() {
		return titleLabel.getText();
	}

	/** Declares the veto of a constrained property, as a check box's frame can be vetoed; the other beans narrow it. */
	public void setFramed(boolean framed) throws java.beans.PropertyVetoException {
		applyFramed(framed);
	}

	/** A frame around the bean, its text placed by style. */
	public void setFramed(boolean framed, int style) throws java.beans.PropertyVetoException {
		applyFramed(framed);
	}

	/** Shows or hides the title text. */
	public void setTextVisible(boolean visible) {
		titleLabel.setVisible(visible);
	}

	protected void applyFramed(boolean framed) {
		setBorder(framed ? BorderFactory.createEtchedBorder() : null);
	}

	public void setUseInset(boolean use) {
	}

	public void setUseInset(boolean use, boolean other) {
	}

	public void setCellsForComponents(int label, int control) {
		titleLabel.setVisible(label > 0);
	}

	public void setCellsForComponents(int label, int control, int labelInset, int controlInset) {
		setCellsForComponents(label, control);
	}

	private BeanConfirmationListener confirmationListener;

	/** Asked before each user change is sent: a {title, message} answer needs the user's yes. */
	public void setBeanConfirmationListener(BeanConfirmationListener listener) {
		confirmationListener = listener;
	}

	public void setBeanEnabled(boolean enabled) {
		beanEnabled = enabled;
		applyEnabled();
	}

	public boolean isBeanEnabled() {
		return beanEnabled && infoEnabled;
	}

	protected void applyEnabled() {
		boolean on = isBeanEnabled();
		for (Component c : getComponents()) {
			c.setEnabled(on);
		}
	}

	// ---- helpers for the beans ----

	protected static String infoName(Object info) {
		if (info instanceof MTChoiceInfo) {
			return ((MTChoiceInfo) info).name;
		}
		if (info instanceof MTStatusInfo) {
			return ((MTStatusInfo) info).name;
		}
		if (info instanceof MTSliderInfo) {
			return ((MTSliderInfo) info).name;
		}
		return info == null ? null : info.toString();
	}

	protected static int intOf(Object v) {
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		if (v instanceof Boolean) {
			return (Boolean) v ? 1 : 0;
		}
		try {
			return Integer.parseInt(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The label of a status or choice index in the info, else the value as text. */
	protected String labelOf(Object v) {
		int i = intOf(v);
		if (info instanceof MTStatusInfo) {
			MTStatus[] st = ((MTStatusInfo) info).status;
			if (st != null && i >= 0 && i < st.length && st[i] != null) {
				return st[i].label;
			}
		}
		if (info instanceof MTChoiceInfo) {
			com.briberia.icontrol.service.MTChoice[] ch = ((MTChoiceInfo) info).choices;
			if (ch != null && i >= 0 && i < ch.length && ch[i] != null) {
				return ch[i].label;
			}
		}
		return v == null ? "" : String.valueOf(v);
	}
}
