// Stand-in for the fiber module's data holder: only the members the card code calls.
package com.briberia.module.fiber.service;

public class FiberModuleData implements java.io.Serializable {
	private int moduleID = -1, moduleType = -1;
	private String partNumber, moduleName, serialNumber, dateCode;
	private double powerCH1 = Double.NaN, temperatureCH1 = Double.NaN, voltageCH1 = Double.NaN;
	private double powerCH2 = Double.NaN, temperatureCH2 = Double.NaN, voltageCH2 = Double.NaN;

	public int getModuleID() { return moduleID; }
	public void setModuleID(int v) { moduleID = v; }
	public int getModuleType() { return moduleType; }
	public void setModuleType(int v) { moduleType = v; }
	public String getPartNumber() { return partNumber; }
	public void setPartNumber(String v) { partNumber = v; }
	public void setModuleName(String v) { moduleName = v; }
	public void setSerialNumber(String v) { serialNumber = v; }
	public void setDateCode(String v) { dateCode = v; }
	public double getPowerCH1() { return powerCH1; }
	public void setPowerCH1(double v) { powerCH1 = v; }
	public double getTemperatureCH1() { return temperatureCH1; }
	public void setTemperatureCH1(double v) { temperatureCH1 = v; }
	public double getVoltageCH1() { return voltageCH1; }
	public void setVoltageCH1(double v) { voltageCH1 = v; }
	public double getPowerCH2() { return powerCH2; }
	public void setPowerCH2(double v) { powerCH2 = v; }
	public double getTemperatureCH2() { return temperatureCH2; }
	public void setTemperatureCH2(double v) { temperatureCH2 = v; }
	public double getVoltageCH2() { return voltageCH2; }
	public void setVoltageCH2(double v) { voltageCH2 = v; }
	private static final long serialVersionUID = 1L;
}
