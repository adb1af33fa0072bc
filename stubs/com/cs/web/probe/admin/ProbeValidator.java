// Stand-in of the probe admin web application: a validator thread that processes the wizard's rows in turn.
package com.cs.web.probe.admin;

import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;

import java.util.List;

public abstract class ProbeValidator extends Thread
{
	protected WizardData wizardData;
	protected String message;
	protected ValidatorStatusEnum status;
	private final List<WizardRepetitiveStepData> dataList;
	private final String probeType;

	public ProbeValidator(WizardData _wizardData, List<WizardRepetitiveStepData> _dataList, int _processingCount, String _probeType, String[] _fields)
	{
		wizardData = _wizardData;
		dataList = _dataList;
		probeType = _probeType;
	}

	public String getProbeType()
	{
		return probeType;
	}

	public String getFieldValue(String _name)
	{
		return wizardData.getFieldValue(_name, null);
	}

	protected abstract void process(WizardRepetitiveStepData _data) throws InterruptedException;

	protected void process() throws InterruptedException
	{
	}

	@Override
	public void run()
	{
		try
		{
			if (dataList == null)
			{
				process();
			}
			else
			{
				for (WizardRepetitiveStepData data : dataList)
				{
					process(data);
				}
			}
		}
		catch (InterruptedException e)
		{
			status = ValidatorStatusEnum.Failed;
		}
		if (status == null)
		{
			status = ValidatorStatusEnum.Succeeded;
		}
	}

	public ValidatorStatusEnum getStatus()
	{
		return status;
	}

	public String getMessage()
	{
		return message;
	}
}
