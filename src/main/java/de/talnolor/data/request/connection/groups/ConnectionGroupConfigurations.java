package de.talnolor.data.request.connection.groups;

/**
 * The connection groups that the server's configuration defines (filled by TalnolorConfigLoader).
 */
public class ConnectionGroupConfigurations {
}
