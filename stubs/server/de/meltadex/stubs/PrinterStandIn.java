/*
 * Stand-in for network printers / the customer display, a device: accepts raw TCP on the given
 * 127.0.0.1 ports and keeps the bytes of each connection as one job file <dir>/<port>-<n>.bin.
 * The customer display is a device of its own on DISPLAY_IP:9100 (the port the app sends it to),
 * with job files <dir>/display-<n>.bin. It never sends anything back.
 */
package de.meltadex.stubs;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PrinterStandIn {

	private static final List<ServerSocket> sockets = new ArrayList<>();
	private static final List<Thread> acceptors = new ArrayList<>();
	private static File dir;
	/** The customer display's loopback address, and the name of its job files. */
	public static final String DISPLAY_IP = "127.0.0.2", DISPLAY = "display";

	public static synchronized void start(File dir, int... ports) throws Exception {
		stop();
		PrinterStandIn.dir = dir;
		dir.mkdirs();
		for (int port : ports)
			serve(InetAddress.getLoopbackAddress(), port, "" + port);
		serve(InetAddress.getByName(DISPLAY_IP), 9100, DISPLAY);
	}

	/** Accepts connections on the address and port; their jobs are named after the device. */
	private static void serve(InetAddress address, int port, String name) throws Exception {
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(address, port));
		sockets.add(server);
		// numbering goes on after jobs already in the directory
		AtomicInteger counter = new AtomicInteger(jobs(name).size());
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket s = server.accept();
					int n = counter.incrementAndGet();
					Thread job = new Thread(() -> keepJob(s, name, n), "printer-" + name + "-" + n);
					job.setDaemon(true);
					job.start();
				} catch (Exception e) {
				}
			}
		}, "printer-" + name);
		t.setDaemon(true);
		t.start();
		acceptors.add(t);
	}

	public static synchronized void stop() {
		for (ServerSocket s : sockets)
			try { s.close(); } catch (Exception e) { }
		sockets.clear();
		// a port is free again only once its thread has left accept
		for (Thread t : acceptors)
			try { t.join(); } catch (InterruptedException e) { }
		acceptors.clear();
	}

	/** Reads until the sender closes, then writes the job file (renamed into place when complete). */
	private static void keepJob(Socket s, String name, int n) {
		try (Socket socket = s; InputStream in = socket.getInputStream()) {
			byte[] bytes = in.readAllBytes();
			File tmp = new File(dir, name + "-" + n + ".part");
			Files.write(tmp.toPath(), bytes);
			Files.move(tmp.toPath(), new File(dir, name + "-" + n + ".bin").toPath(), StandardCopyOption.ATOMIC_MOVE);
		} catch (Exception e) {
		}
	}

	/** The finished jobs of one port, oldest first. */
	public static List<File> jobs(int port) {
		return jobs("" + port);
	}

	/** The finished jobs of one device (its port, or DISPLAY), oldest first. */
	public static List<File> jobs(String device) {
		List<File> jobs = new ArrayList<>();
		File[] files = dir == null ? null : dir.listFiles((d, name) -> name.startsWith(device + "-") && name.endsWith(".bin"));
		if (files != null)
			for (File f : files) jobs.add(f);
		jobs.sort(Comparator.comparingInt(f -> Integer.parseInt(f.getName().substring(f.getName().indexOf('-') + 1, f.getName().length() - 4))));
		return jobs;
	}

	public static void main(String[] args) throws Exception {
		File dir = new File(args.length > 0 ? args[0] : "target/print-jobs");
		int[] ports = { 9100, 9101, 9102 };
		if (args.length > 1) {
			ports = new int[args.length - 1];
			for (int i = 1; i < args.length; i++) ports[i - 1] = Integer.parseInt(args[i]);
		}
		start(dir, ports);
		System.out.println("PrinterStandIn: 127.0.0.1 ports " + java.util.Arrays.toString(ports) + ", display " + DISPLAY_IP + ":9100, jobs in " + dir);
		Thread.currentThread().join();
	}
}
