// Stand-in of the probe admin web application: the wizard's form fields, custom data, validator and probe configuration.
package com.cs.core.web.wizard.data;

import com.cs.core.probe.conf.ProbeConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WizardData
{
	private final Map<String, String> fields = new HashMap<String, String>();
	private final Map<String, Object> customData = new HashMap<String, Object>();
	private Thread validator;
	private ProbeConfig probeConfig;

	public String getFieldValue(String _name, String _default)
	{
		return fields.getOrDefault(_name, _default);
	}

	public void setFieldValue(String _name, String _value)
	{
		fields.put(_name, _value);
	}

	public <T> T getCustomData(String _name, Class<T> _class)
	{
		return _class.cast(customData.get(_name));
	}

	public void addCustomData(String _name, Object _value)
	{
		customData.put(_name, _value);
	}

	public Thread getValidator()
	{
		return validator;
	}

	public void setValidator(Thread _validator)
	{
		validator = _validator;
	}

	public Locale getLocale()
	{
		return Locale.getDefault();
	}

	public ProbeConfig getProbeConfig()
	{
		return probeConfig;
	}

	public void setProbeConfig(ProbeConfig _probeConfig)
	{
		probeConfig = _probeConfig;
	}
}
