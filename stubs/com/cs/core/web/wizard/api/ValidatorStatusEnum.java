// Stand-in of the probe admin web application: a validator's status.
package com.cs.core.web.wizard.api;

public enum ValidatorStatusEnum
{
	Succeeded, Failed
}
