/*
 * Exchanges fixed-length frames of 20 chars over one TCP connection on port 4444, either by
 * accepting a single client or by connecting to localhost. start runs the connection setup on a
 * receiver thread, which then starts a sender thread and stays in the receive loop. Outgoing and
 * incoming frames sit in reusable slot lists guarded by the object's monitor, and a slot counts as
 * free once its first char is a space, so a frame that starts with a space cannot be queued. The
 * sender sleeps on senderLock until sendMessage sets sendPending, and the session ends on end of
 * stream or on a frame starting with 'z'.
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

public class NetworkThreadChar 
{
	/**
	 * Length of every frame; sendMessage copies this many chars from its argument, so an array
	 * shorter than 20 makes it throw ArrayIndexOutOfBoundsException.
	 */
	public static final int bufferSize = 20;
	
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

	Array<char[]> received = new Array<char[]>();
	Array<char[]> wannaSend = new Array<char[]>();
	/**
	 * readBuffer is refilled by each receive, while outsideBuffer and sendBuffer are handed back
	 * by the getters and overwritten on the next call, so callers must copy what they keep.
	 */
	char[] readBuffer = new char[bufferSize];
	char[] outsideBuffer = new char[bufferSize];
	char[] sendBuffer = new char[bufferSize];

	Object senderLock = new Object();
	/**
	 * Set by sendMessage under senderLock and cleared by the sender after its wait check, so a
	 * notify that comes before the sender starts waiting is not lost.
	 */
	private boolean sendPending;

	/**
	 * The Thread is created only on the first call, and starting the same Thread a second time
	 * throws IllegalThreadStateException, so this is called once per object.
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
	 * Scans from slot 0, so the lowest-index occupied slot goes out first rather than the oldest:
	 * with slots 0 and 1 full, taking slot 0 and then queueing a new frame puts it in slot 0,
	 * ahead of slot 1.
	 */
	private synchronized char[] getWannaSendMessage()
	{
		for (int i = 0; i < wannaSend.size; i++)
		{
			// A slot whose first char is a space is free
			if (wannaSend.get(i)[0] != ' ')
			{
				// The frame is copied into sendBuffer so that sendMessage can refill the slot
				// while the sender writes outside the monitor.
				char[] msg = wannaSend.get(i);
				for (int j = 0; j < msg.length; j++)
				{
					sendBuffer[j] = msg[j];
				}
				msg[0] = ' ';
				return sendBuffer;
			}
		}
		return null;
	}

	/**
	 * Reuses the first free slot or appends a new one, then copies the frame in; the receive loop
	 * reuses readBuffer, so this copy is what keeps the frame.
	 */
	private synchronized void addReceived(char[] fromServer)
	{
		char[] msg = null;
		for (int i = 0; i < received.size; i++)
		{
			if (received.get(i)[0] == ' ')
			{
				msg = received.get(i);
				break;
			}
		}
		if (msg == null)
		{
			msg = new char[bufferSize];
			received.add(msg);
		}
		for (int j = 0; j < fromServer.length; j++)
		{
			msg[j] = fromServer[j];
		}
	}

	/**
	 * Returns null when no slot is occupied; otherwise copies the lowest-index frame into
	 * outsideBuffer and frees its slot.
	 */
	public synchronized char[] getReceivedMessage()
	{
		for (int i = 0; i < received.size; i++)
		{
			// A slot whose first char is a space is free
			if (received.get(i)[0] != ' ')
			{
				char[] msg = received.get(i);
				for (int j = 0; j < msg.length; j++)
				{
					outsideBuffer[j] = msg[j];
				}
				msg[0] = ' ';
				return outsideBuffer;
			}
		}
		return null;
	}

	public synchronized void sendMessage(char[] message)
	{
		char[] msg = null;
		for (int i = 0; i < wannaSend.size; i++)
		{
			if (wannaSend.get(i)[0] == ' ')
			{
				msg = wannaSend.get(i);
				break;
			}
		}
		if (msg == null)
		{
			msg = new char[bufferSize];
			wannaSend.add(msg);
		}
		for (int j = 0; j < msg.length; j++)
		{
			msg[j] = message[j];
		}
		if (DEBUG)
		{
			System.out.println("Want to send " + message[0]);
			System.out.println("Number of wanna send " + wannaSend.size);
		}
		// Wakes the sender thread if it is waiting after draining the queue, or keeps it from
		// waiting if it is on its way there.
		synchronized (senderLock)
		{
			sendPending = true;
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
				char[] msg;
				while (threadRunning)
				{
					if (DEBUG)
						System.out.println("Starting to send");
					while ((msg = getWannaSendMessage()) != null)
					{
						if (DEBUG)
							System.out.println("Message try send: " + msg[0]);
						// PrintWriter autoflush applies only to println, printf and format, so
						// print needs the explicit flush to put the frame on the wire.
						out.print(msg);
						out.flush();
						if (DEBUG)
							System.out.println("Message sent: " + msg[0]);
					}
					synchronized (senderLock)
					{
						try
						{
							if (DEBUG)
								System.out.println("Blocked to send");
							// Skips the wait when a message arrived after the queue was drained or
							// the session has ended, then clears the flag for the next round.
							if (threadRunning && !sendPending)
								senderLock.wait();
							sendPending = false;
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
		try
		{
			// A frame whose first char is 'z' is still queued and then ends the loop.
			do
			{
				System.out.println("Trying to receive!");
				// A frame may come in pieces, so reading goes on until all its chars are in.
				int count = 0, read = 0;
				while (count < bufferSize && (read = in.read(readBuffer, count, bufferSize - count)) != -1)
					count += read;
				// End of stream, even partway through a frame, ends the session without queueing
				// the partial frame.
				if (read == -1)
					break;
				System.out.println("Finished receiving!");
				addReceived(readBuffer);
				if (DEBUG)
				{
					for (int i = 0; i < readBuffer.length; i++)
						System.out.print(readBuffer[i]);
					System.out.println("Message over.");
				}
			}
			while (readBuffer[0] != 'z');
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
		// The closing runs on the receiver thread; serverSocket and clientSocket are set only in
		// server mode and toServer only in client mode.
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
			// The port is fixed at 4444, and a failure to bind or accept exits the whole process.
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

		// Only one client is accepted, and its streams must exist before the receive loop and the
		// sender thread use them.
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
			// Connects only to localhost, and any connection failure exits the process.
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
