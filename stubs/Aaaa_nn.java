// Stand-in of the probe admin web application: the host's probe clean-up.
import com.cs.core.probe.conf.ProbeConfig;

public interface Aaaa_nn
{
	boolean b(ProbeConfig _config, StringBuilder _error);
}
