/*
 * Exchanges text lines over one TCP connection on port 4444, either as a server that accepts a
 * single client or as a client of localhost. start runs the setup on a receiver thread, which
 * starts a sender thread and then reads lines until end of stream or a "Bye." line. Both queues
 * are FIFO lists guarded by the object's monitor: sendMessage appends and wakes the sender through
 * senderLock, and the sender drains the queue with println before it waits again. When reading
 * stops, threadRunning is cleared, the sender is woken so it can exit, and the streams and sockets
 * are closed.
 */
package network;

import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class NetworkThreadStrin
{

	private static boolean DEBUG = true;
	private boolean server;
	public int port;
	private boolean threadRunning;

	private Thread	t;
	private Socket	toServer;

	private PrintWriter out;
	private BufferedReader in;

	private Socket clientSocket;
	private ServerSocket serverSocket;

	Array<String> received = new Array<String>();
	Array<String> wannaSend = new Array<String>();

	Object senderLock = new Object();

	/**
	 * A second call would start the same Thread again, which throws IllegalThreadStateException.
	 */
	public void start(boolean server)
	{
		this.server = server;
		threadRunning = true;
		if (t == null)
		{
			Runnable r = new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						if (server)
						{
							startServer();
						}
						else
						{
							startClient();
						}
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
					}
				}
			};
			t = new Thread(r, server + " Receiver");
		}
		t.start();
	}

	/**
	 * Takes the head of the queue, so messages go out in the order they were queued; index 0 is
	 * read with no check, so the queue must not be empty.
	 */
	private synchronized String getWannaSendMessage()
	{
		String wannaSendMessage = wannaSend.get(0);
		wannaSend.removeIndex(0);
		return wannaSendMessage;
	}

	private synchronized void addReceived(String fromServer)
	{
		received.add(fromServer);
	}

	/**
	 * Returns and removes the oldest received line; index 0 is read with no check, so at least one
	 * line must be queued.
	 */
	public synchronized String getReceivedMessage()
	{
		String receiveMessage = received.get(0);
		received.removeIndex(0);
		return receiveMessage;
	}

	public synchronized void sendMessage(String message)
	{
		wannaSend.add(message);
		if (DEBUG)
			System.out.println("Want to send " + message);
		// Notifying while holding senderLock pairs with the sender checking the queue size under
		// the same lock.
		synchronized (senderLock)
		{
			senderLock.notifyAll();
		}
	}

	private void startReceiveSend() throws IOException
	{
		if (DEBUG)
			System.out.println("Starting up receive and send.");
		new Thread(server + " Sender thread")
		{
			public void run()
			{
				while (threadRunning)
				{
					if (DEBUG)
						System.out.println("Starting to send");
					while (wannaSend.size > 0)
					{
						String msg = getWannaSendMessage();
						// println ends each message with a line separator, which the peer's
						// readLine uses to split messages, and autoflush sends it at once.
						out.println(msg);
						if (DEBUG)
							System.out.println("Message sent: " + msg);
					}
					synchronized (senderLock)
					{
						try
						{
							if (DEBUG)
								System.out.println("Blocked to send");
							// The queue is checked again under senderLock, so a message added
							// after draining makes the sender loop again instead of sleeping.
							if (threadRunning && wannaSend.size == 0)
								senderLock.wait();
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						if (DEBUG)
							System.out.println("Unblocked to send");
					}
				}
			}
		}.start();
		if (DEBUG)
			System.out.println("Starting to receive");
		String fromServer;
		try
		{
			while ((fromServer = in.readLine()) != null)
			{
				addReceived(fromServer);
				System.out.println("Received: " + fromServer);
				// The "Bye." line is queued before the loop ends, so the caller still receives it.
				if (fromServer.equals("Bye."))
					break;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The sender is woken so that it ends with the session.
		threadRunning = false;
		synchronized (senderLock)
		{
			senderLock.notifyAll();
		}
		in.close();
		out.close();
		if (clientSocket != null)
			clientSocket.close();
		if (serverSocket != null)
			serverSocket.close();
		if (toServer != null)
			toServer.close();
	}

	protected void startServer() throws IOException
	{
		serverSocket = null;
		try
		{
			serverSocket = new ServerSocket(4444);
		}
		catch (IOException e)
		{
			System.err.println("Could not listen on port: 4444.");
			System.exit(1);
		}

		clientSocket = null;
		try
		{
			if (DEBUG)
			{
				System.out.println("Server waiting for connections.");
			}
			clientSocket = serverSocket.accept();
		}
		catch (IOException e)
		{
			System.err.println("Accept failed.");
			System.exit(1);
		}

		out = new PrintWriter(clientSocket.getOutputStream(), true);
		in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

		startReceiveSend();
	}

	protected void startClient() throws IOException
	{
		toServer = null;
		out = null;
		in = null;

		try
		{
			if (DEBUG)
			{
				System.out.println("Connecting to server");
			}
			toServer = new Socket("localhost", 4444);
			out = new PrintWriter(toServer.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(toServer.getInputStream()));
			if (DEBUG)
			{
				System.out.println("Opened streams");
			}
		}
		catch (UnknownHostException e)
		{
			System.err.println("Don't know about host.");
			System.exit(1);
		}
		catch (IOException e)
		{
			System.err.println("Couldn't get I/O for the connection to: taranis.");
			System.exit(1);
		}
		startReceiveSend();

	}
}
