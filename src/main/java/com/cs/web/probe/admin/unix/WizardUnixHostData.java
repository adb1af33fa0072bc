/*
 * Holds one wizard host row: its address, expected OS type and login, all fixed at construction.
 * Validators report on the row through the status and message it inherits.
 */
package com.cs.web.probe.admin.unix;

import com.cs.core.web.wizard.data.WizardRepetitiveStepData;

/**
 * One Unix host entered in the wizard.
 * 
 */
public class WizardUnixHostData extends WizardRepetitiveStepData
{
	private final String hostIP;
	private final String osType;
	private final String userName;
	private final String password;

	public WizardUnixHostData(String _hostIP, String _osType, String _userName, String _password)
	{
		hostIP = _hostIP;
		osType = _osType;
		userName = _userName;
		password = _password;
	}

	public String getHostIP()
	{
		return hostIP;
	}

	public String getOSType()
	{
		return osType;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}
}
