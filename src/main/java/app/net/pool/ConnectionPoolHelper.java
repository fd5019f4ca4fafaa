/*
 * Moves or attaches a call's allocation to connections held in the pool. findReusableSocket looks
 * for an eligible connection that has a multiplexer and is not the allocation's current one. It
 * moves the allocation's single reference from the old connection to that one and returns the
 * socket that deallocate gives back, or null when nothing matches. acquireConnection attaches an
 * allocation that has no connection yet to the first pooled connection that is eligible for the
 * address and route. Both methods walk pool.connections and change Connection.allocations.
 */
package app.net.pool;

import transport.Allocation;
import transport.Connection;
import app.util.TaggedWeakReference;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;

public final class ConnectionPoolHelper {
    /**
     * The static block creates four distinct instances, and the class has no instance fields, so
     * they differ only by identity.
     */
    public static final ConnectionPoolHelper firstStrategy;
    public static final ConnectionPoolHelper secondStrategy;
    public static final ConnectionPoolHelper thirdStrategy;
    public static final ConnectionPoolHelper fourthStrategy;
    public static ConnectionPoolHelper lastInstance;

    static {
        ConnectionPoolHelper initialStrategy = new ConnectionPoolHelper();
        firstStrategy = initialStrategy;
        ConnectionPoolHelper strategy = new ConnectionPoolHelper();
        secondStrategy = strategy;
        ConnectionPoolHelper strategy2 = new ConnectionPoolHelper();
        thirdStrategy = strategy2;
        ConnectionPoolHelper strategy3 = new ConnectionPoolHelper();
        fourthStrategy = strategy3;
    }

    public static Socket findReusableSocket(ConnectionPool pool, Address address, Allocation allocation) {
        Socket socket = null;
        for (Connection connection : (ArrayDeque<Connection>) pool.connections) {
            if (connection.isEligible(address, null) && connection.multiplexer != null && connection != allocation.currentConnection()) {
                // Precondition: the allocation has no open stream and is the only allocation on
                // its connection; otherwise IllegalStateException is thrown before anything is
                // changed.
                if (allocation.stream != null || allocation.connection.allocations.size() != 1) {
                    throw new IllegalStateException();
                }
                // The reference is read before deallocate runs, so the same entry can be added to
                // the new connection.
                Reference ref = (Reference) allocation.connection.allocations.get(0);
                socket = allocation.deallocate(true, false, false);
                allocation.connection = connection;
                connection.allocations.add(ref);
                return socket;
            }
        }
        return socket;
    }

    public static void acquireConnection(ConnectionPool pool, Address address, Allocation allocation, Route route) {
        for (Connection connection : (ArrayDeque<Connection>) pool.connections) {
            if (!connection.isEligible(address, route)) {
                continue;
            }
            // Finding an eligible connection for an allocation that already has one counts as a
            // double acquire and throws.
            if (allocation.connection != null) {
                throw new IllegalStateException();
            }
            allocation.connection = connection;
            allocation.reportedAcquired = true;
            connection.allocations.add(new TaggedWeakReference(allocation, allocation.callTag));
            // Only the first eligible connection is used; if none matches, allocation.connection
            // stays null.
            break;
        }
    }
}
