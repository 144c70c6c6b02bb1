/*
 * Runs NetworkThreadChar and NetworkThreadStrin on localhost port 4444, first a server and then a
 * client, and checks messages in both directions and that the server's socket closes after the end
 * mark. Each wait polls every 10 ms up to 500 times, about 5 s, and throws an AssertionError if
 * nothing comes. A client connects only after the server socket is open, since connecting before
 * the server listens would be refused.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.Test;

/** A server and a client on this machine's port 4444 exchange messages until the end mark. */
public class NetworkThreadTest
{
    /** Waits until the server's socket is listening (open) or, with open false, closed again. */
    private static void awaitServerSocket(Object server, boolean open) throws Exception
    {
        // The socket field is private, so it is read by reflection.
        Field field = server.getClass().getDeclaredField("serverSocket");
        field.setAccessible(true);
        for (int i = 0; i < 500; i++)
        {
            ServerSocket socket = (ServerSocket) field.get(server);
            // A null socket means it is not created yet, so the wait goes on whether open or
            // closed is awaited.
            if (socket != null && socket.isClosed() != open)
                return;
            Thread.sleep(10);
        }
        throw new AssertionError("server socket never " + (open ? "opened" : "closed"));
    }

    private static <T> T await(java.util.concurrent.Callable<T> poll) throws Exception
    {
        for (int i = 0; i < 500; i++)
        {
            T value = poll.call();
            if (value != null)
                return value;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing arrived");
    }

    private static char[] frame(String text)
    {
        // Frames have the fixed length NetworkThreadChar.bufferSize: the text, then '.' padding,
        // so sent and expected frames compare as equal strings.
        char[] frame = new char[NetworkThreadChar.bufferSize];
        java.util.Arrays.fill(frame, '.');
        text.getChars(0, text.length(), frame, 0);
        return frame;
    }

    @Test
    public void charFramesGoBothWaysUntilAFrameStartsWithZ() throws Exception
    {
        NetworkThreadChar server = new NetworkThreadChar();
        server.start(true);
        awaitServerSocket(server, true);
        NetworkThreadChar client = new NetworkThreadChar();
        client.start(false);

        // Two frames sent back to back arrive separately and in order.
        client.sendMessage(frame("hello"));
        client.sendMessage(frame("again"));
        assertEquals(new String(frame("hello")), new String(await(server::getReceivedMessage)));
        assertEquals(new String(frame("again")), new String(await(server::getReceivedMessage)));

        server.sendMessage(frame("reply"));
        assertEquals(new String(frame("reply")), new String(await(client::getReceivedMessage)));

        // A frame starting with 'z' ends the client, and its closing ends the server.
        server.sendMessage(frame("zend"));
        assertEquals('z', await(client::getReceivedMessage)[0]);
        awaitServerSocket(server, false);
    }

    @Test
    public void aFrameThatComesInPiecesIsReadWhole() throws Exception
    {
        NetworkThreadChar server = new NetworkThreadChar();
        server.start(true);
        awaitServerSocket(server, true);
        try (java.net.Socket peer = new java.net.Socket("localhost", 4444))
        {
            java.io.Writer out = new java.io.OutputStreamWriter(peer.getOutputStream());
            String hello = new String(frame("hello"));
            // Only the first 8 chars go out; after 200 ms the rest follows together with an end
            // frame, and the server must join the pieces into one frame.
            out.write(hello, 0, 8);
            out.flush();
            Thread.sleep(200);
            out.write(hello.substring(8) + new String(frame("zend")));
            out.flush();
            assertEquals(hello, new String(await(server::getReceivedMessage)));
            assertEquals(new String(frame("zend")), new String(await(server::getReceivedMessage)));
        }
        awaitServerSocket(server, false);
    }

    @Test
    public void textLinesGoBothWaysUntilBye() throws Exception
    {
        NetworkThreadStrin server = new NetworkThreadStrin();
        server.start(true);
        awaitServerSocket(server, true);
        NetworkThreadStrin client = new NetworkThreadStrin();
        client.start(false);

        client.sendMessage("Knock knock");
        // getReceivedMessage is called only once received has an entry, so the poll sees null
        // until a line arrives.
        assertEquals("Knock knock", await(() -> server.received.size > 0 ? server.getReceivedMessage() : null));
        server.sendMessage("Who's there?");
        assertEquals("Who's there?", await(() -> client.received.size > 0 ? client.getReceivedMessage() : null));

        client.sendMessage("Bye.");
        assertEquals("Bye.", await(() -> server.received.size > 0 ? server.getReceivedMessage() : null));
        awaitServerSocket(server, false);
        // After "Bye." is taken, nothing else may be left in the server's queue.
        assertTrue(server.received.isEmpty());
    }
}
