// Stand-in of the probe admin web application: one row of a repeated wizard step, with its status and message.
package com.cs.core.web.wizard.data;

import com.cs.core.web.wizard.api.ValidatorStatusEnum;

public class WizardRepetitiveStepData
{
	private ValidatorStatusEnum status;
	private String message;

	public ValidatorStatusEnum getStatus()
	{
		return status;
	}

	public void setStatus(ValidatorStatusEnum _status)
	{
		status = _status;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String _message)
	{
		message = _message;
	}
}
