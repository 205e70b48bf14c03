// Stand-in for the crypto library's monitoring logger; nothing is logged here.
package logging;

public class MonitoringLogger {
}
