// Stand-in for the crypto library's monitoring client; nothing is monitored here.
package registry;

public class MonitoringClient {
}
