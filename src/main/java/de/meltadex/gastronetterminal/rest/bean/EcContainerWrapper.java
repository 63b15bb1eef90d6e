/*
 * Carries an integer payment sum plus serial settings (Port, BaudRate, StopBits) and network
 * settings (NetworkZvt, ZvtIpAddress, ZvtNetworkPort), exposed both as public fields and through
 * getters and setters.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class EcContainerWrapper {

	/**
	 * Has no initializer, so it is 0 unless set, and the int carries no unit.
	 */
	public int PaymentSum;

	/**
	 * These defaults hold only for the no-argument constructor. The seven-argument one overwrites
	 * every field, so passing null for port leaves Port null.
	 */
	public String Port = "COM3";
	public int BaudRate = 9600;
	public int StopBits = 1;
	public boolean NetworkZvt = false;
	public String ZvtIpAddress = "";
	public int ZvtNetworkPort = 22000;
	
	public EcContainerWrapper() {
	}
	/**
	 * Assigns all seven fields in parameter order without validation.
	 */
	public EcContainerWrapper(int paymentSum, String port, int baudRate, int stopBits, boolean networkZvt, String zvtIpAddress, int zvtNetworkPort) {
		PaymentSum = paymentSum;
		Port = port;
		BaudRate = baudRate;
		StopBits = stopBits;
		NetworkZvt = networkZvt;
		ZvtIpAddress = zvtIpAddress;
		ZvtNetworkPort = zvtNetworkPort;
	}

	public int getPaymentSum() {
		return PaymentSum;
	}
	public void setPaymentSum(int paymentSum) {
		PaymentSum = paymentSum;
	}
	public String getPort() {
		return Port;
	}
	public void setPort(String port) {
		Port = port;
	}
	public int getBaudRate() {
		return BaudRate;
	}
	public void setBaudRate(int baudRate) {
		BaudRate = baudRate;
	}
	public int getStopBits() {
		return StopBits;
	}
	public void setStopBits(int stopBits) {
		StopBits = stopBits;
	}
	public boolean isNetworkZvt() {
		return NetworkZvt;
	}
	public void setNetworkZvt(boolean networkZvt) {
		this.NetworkZvt = networkZvt;
	}
	public String getZvtIpAddress() {
		return ZvtIpAddress;
	}
	public void setZvtIpAddress(String zvtIpAddress) {
		ZvtIpAddress = zvtIpAddress;
	}
	public int getZvtNetworkPort() {
		return ZvtNetworkPort;
	}
	public void setZvtNetworkPort(int zvtNetworkPort) {
		ZvtNetworkPort = zvtNetworkPort;
	}
	
	/**
	 * Lists all seven fields. After the no-argument constructor it shows PaymentSum=0, Port=COM3,
	 * BaudRate=9600 and the other defaults.
	 */
	@Override
	public String toString() {
		return "EcContainerWrapper [PaymentSum=" + PaymentSum + ", Port=" + Port + ", BaudRate=" + BaudRate + ", StopBits=" + StopBits
				+ ", NetworkZvt=" + NetworkZvt + ", ZvtIpAddress=" + ZvtIpAddress + ", ZvtNetworkPort=" + ZvtNetworkPort + "]";
	}
	
}
