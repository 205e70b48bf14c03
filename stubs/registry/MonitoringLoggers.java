// Stand-in for the crypto library's monitoring loggers; nothing is logged here.
package registry;

import keysets.PrimitiveCollection;
import logging.MonitoringLogger;

public final class MonitoringLoggers {
    public static final MonitoringLogger DEFAULT_LOGGER = new MonitoringLogger();

    public static MonitoringLogger createLogger(PrimitiveCollection primitiveSet) {
        return new MonitoringLogger();
    }
}
