// Stand-in for the crypto library's monitoring registry: the global client is empty until one is set.
package registry;

import java.util.concurrent.atomic.AtomicReference;

public final class MonitoringRegistry {
    public static final MonitoringRegistry GLOBAL = new MonitoringRegistry();
    public static final MonitoringClient DEFAULT_CLIENT = new MonitoringClient();

    public final AtomicReference<MonitoringClient> client = new AtomicReference<>();
}
