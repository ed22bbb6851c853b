// Stand-in for the iControl host: starts one card's service (or a plain one for a panel-only card) and reads typed commands.
package com.briberia.icontrol.standin;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTCardData;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Usage: CardHost &lt;service or panel class simple name&gt; [firmware version]. Typed lines:
 * msg &lt;opcode hex&gt; &lt;data bytes hex...&gt;, set &lt;key&gt; &lt;value&gt;, get &lt;key&gt;, panel, quit.
 */
public class CardHost {
	public static final String HELP = "commands: msg <opcode hex> <data bytes hex...> | set <key> <value> | get <key> | panel | quit";

	private final MTDensiteCardService2 service;
	private final Class<?> panelClass;
	/** A panel-only card's own proxy class (the panel name's card prefix + "Proxy"), when the card has one. */
	private MTGenProxy cardProxy;
	private final Map<Object, Object> notified = new LinkedHashMap<>();
	private final StringBuilder startOutput = new StringBuilder();
	/** True until the card's initial answers are in (the msg lines right after the start). */
	private boolean starting;

	/** Records what the service notifies to its proxies, for printing. */
	private class Recorder extends MTGenProxy {
		private static final long serialVersionUID = 1L;

		Recorder(MTDensiteCardService2 s) {
			super(s, new HashMap<Object, Object>());
		}

		@Override
		public void notificationFromTheService(HashMap hm) {
			for (Object k : hm.keySet()) {
				if (k instanceof String) {
					synchronized (notified) {
						notified.put(k, hm.get(k));
					}
				}
			}
		}
	}

	/** Starts the card with no answers from it: the start-up is complete when this returns. */
	public CardHost(String className, String firmwareVersion) throws Exception {
		this(className, firmwareVersion, false);
	}

	/** With answersFollow, the msg lines handled next are the card's answers, until completeStart or the first other line. */
	public CardHost(String className, String firmwareVersion, boolean answersFollow) throws Exception {
		Class<?> cls = findClass(className, null);
		if (cls == null) {
			throw new IllegalArgumentException("unknown class: " + className);
		}
		if (MTDensiteCardService2.class.isAssignableFrom(cls)) {
			service = (MTDensiteCardService2) cls.getDeclaredConstructor().newInstance();
			panelClass = null;
		} else if (Component.class.isAssignableFrom(cls)) {
			service = new PlainCardService();
			panelClass = cls;
		} else {
			throw new IllegalArgumentException("not a card service or panel: " + className);
		}
		String token = "Frame1_Slot1_" + className;
		service.startUp(new MTCardData(token, className, 1, cardId(className), firmwareVersion == null ? "" : firmwareVersion));
		starting = answersFollow;
		if (!answersFollow) {
			service.initialAnswersIn();
		}
		if (panelClass != null) {
			Class<?> pc = findClass(className.replaceAll("_.*$", "") + "Proxy", panelClass.getPackage().getName());
			if (pc != null && MTGenProxy.class.isAssignableFrom(pc)) {
				cardProxy = (MTGenProxy) pc.getConstructor(MTGenericService_RI.class, Map.class).newInstance(service, new HashMap<Object, Object>());
				service.registerProxy(cardProxy);
			}
		}
		service.registerProxy(new Recorder(service));
		synchronized (notified) {
			notified.clear();
		}
		startOutput.append("started ").append(panelClass == null ? cls.getName() : "a plain card service for the panel " + cls.getName())
				.append(" as ").append(token).append('\n');
		startOutput.append(sentText());
		if (answersFollow) {
			startOutput.append("the card's answers: msg lines now; the first other line (an empty one will do) completes the start-up\n");
		}
	}

	/** Ends the start-up once the card's answers are in: post-init, allDataReady; returns what it printed. */
	public String completeStart() {
		if (!starting) {
			return "";
		}
		starting = false;
		try {
			service.initialAnswersIn();
		} catch (RuntimeException e) {
			return "the service failed to start: " + e + "\n";
		}
		return "start-up complete\n" + changedText() + sentText();
	}

	private static int cardId(String name) {
		String digits = name.replaceAll("^.*?_(\\d+).*$", "$1");
		return digits.matches("\\d+") ? Integer.parseInt(digits) : 0;
	}

	/** A project class by simple or full name; with several, the one nearest the hint package. */
	static Class<?> findClass(String name, String hintPackage) {
		List<String> names = new ArrayList<>();
		if (name.contains(".")) {
			names.add(name);
		} else {
			names.addAll(ClassIndex.find(name));
		}
		String best = null;
		int bestScore = -1;
		for (String n : names) {
			int score = 0;
			if (hintPackage != null) {
				while (score < Math.min(n.length(), hintPackage.length()) && n.charAt(score) == hintPackage.charAt(score)) {
					score++;
				}
			}
			if (score > bestScore) {
				best = n;
				bestScore = score;
			}
		}
		try {
			return best == null ? null : Class.forName(best);
		} catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
	}

	/** The proxy the panel and the typed changes go through: the card's own one, else the service's. */
	public MTGenProxy getProxy() {
		return cardProxy != null ? cardProxy : service.getProxy();
	}

	public MTDensiteCardService2 getService() {
		return service;
	}

	/** What the start printed: the class started and the commands sent. */
	public String getStartOutput() {
		return startOutput.toString();
	}

	private String sentText() {
		StringBuilder sb = new StringBuilder();
		for (MTDensiteCommand c : service.getFrameLink().take()) {
			sb.append("sent ").append(c).append('\n');
		}
		return sb.toString();
	}

	private String changedText() {
		StringBuilder sb = new StringBuilder();
		synchronized (notified) {
			for (Map.Entry<Object, Object> e : new TreeMap<Object, Object>(notified).entrySet()) {
				sb.append("changed ").append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
			}
			notified.clear();
		}
		return sb.toString();
	}

	/** Handles one typed line; returns what to print (a wrong line gets a one-line message). */
	public String handle(String line) {
		String[] w = line.trim().split("\\s+");
		if (starting && !w[0].equals("msg")) {
			return completeStart() + handle(line);
		}
		try {
			switch (w[0]) {
			case "":
				return "";
			case "msg":
				return msg(w);
			case "set":
				return set(line.trim(), w);
			case "get":
				if (w.length != 2) {
					return "usage: get <key>\n";
				}
				Object v = service.getParameter(w[1]);
				if (v == null) {
					return known(w[1]) ? w[1] + " has no value yet\n" : "unknown key: " + w[1] + "\n";
				}
				return w[1] + " = " + v + "\n";
			case "panel":
				return panel();
			default:
				return "unknown command: " + w[0] + "; " + HELP + "\n";
			}
		} catch (RuntimeException e) {
			return "error: " + e + "\n" + sentText() + changedText();
		}
	}

	private String msg(String[] w) {
		if (w.length < 2) {
			return "usage: msg <opcode hex> <data bytes hex...>\n";
		}
		int opcode;
		byte[] data = new byte[w.length - 2];
		try {
			opcode = Integer.parseInt(w[1], 16);
			for (int i = 2; i < w.length; i++) {
				int b = Integer.parseInt(w[i], 16);
				if (b < 0 || b > 0xFF) {
					throw new NumberFormatException();
				}
				data[i - 2] = (byte) b;
			}
		} catch (NumberFormatException e) {
			return "bad hex in: " + String.join(" ", w) + "\n";
		}
		if (opcode < 0 || opcode > 0xFFFF) {
			return "bad opcode: " + w[1] + "\n";
		}
		service.receive(new MTDensiteCommand(opcode, data));
		String out = changedText() + sentText();
		return out.isEmpty() ? "no change\n" : out;
	}

	private String set(String line, String[] w) {
		if (w.length < 3) {
			return "usage: set <key> <value>\n";
		}
		String key = w[1];
		String text = line.substring(line.indexOf(key, 3) + key.length()).trim();
		Object value = parseValue(text);
		try {
			getProxy().setParameter(key, "SET", value);
		} catch (java.rmi.RemoteException e) {
			return "error: " + e + "\n";
		}
		String out = sentText() + changedText();
		if (out.isEmpty()) {
			return known(key) ? "nothing sent\n" : "unknown key: " + key + "\n";
		}
		return out;
	}

	private boolean known(String key) {
		return service.getParameters().containsKey(key) || service.getParameters().containsKey(key + "_INFO");
	}

	static Object parseValue(String text) {
		if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
			return text.substring(1, text.length() - 1);
		}
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			// not a whole number
		}
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return text;
		}
	}

	/** The panel the service's entries name (or the panel asked for), built on the service's proxy once the start-up is complete. */
	public Component buildPanel() throws Exception {
		completeStart();
		Class<?> cls = panelClass;
		if (cls == null) {
			PanelEntry e = service.getPanelEntry();
			if (e == null || e.panelName == null) {
				throw new IllegalStateException("the service's entries name no panel");
			}
			String pkg = service.getClass().getPackage().getName();
			cls = findClass(e.panelName, pkg.substring(0, pkg.lastIndexOf('.') + 1) + "ui");
			if (cls == null) {
				throw new IllegalStateException("unknown panel class: " + e.panelName);
			}
		}
		Component panel = (Component) cls.getDeclaredConstructor().newInstance();
		if (panel instanceof MTGenericPanel) {
			((MTGenericPanel) panel).createComponents();
			((MTGenericPanel) panel).init(getProxy());
		}
		return panel;
	}

	private String panel() {
		if (GraphicsEnvironment.isHeadless()) {
			return "no display: the panel cannot be opened here\n";
		}
		final Component[] built = new Component[1];
		try {
			// Swing components are built and shown on the event thread, as the card panels expect.
			javax.swing.SwingUtilities.invokeAndWait(() -> {
				try {
					built[0] = buildPanel();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				JFrame f = new JFrame(built[0].getClass().getSimpleName());
				JScrollPane sp = new JScrollPane(built[0]);
				f.add(sp);
				f.setSize(Math.max(600, sp.getPreferredSize().width), 700);
				f.setVisible(true);
			});
			return "opened " + built[0].getClass().getName() + "\n" + sentText();
		} catch (Exception e) {
			Throwable c = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			return "panel: " + (c instanceof IllegalStateException && c.getCause() != null ? c.getCause() : c) + "\n";
		}
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		// Errors the card code logs: one line each on stderr, with the root cause and where it was thrown.
		ConsoleAppender err = new ConsoleAppender(new PatternLayout("%p %c{1}: %m") {
			@Override
			public String format(LoggingEvent e) {
				Throwable t = e.getThrowableInformation() == null ? null : e.getThrowableInformation().getThrowable();
				while (t != null && t.getCause() != null) {
					t = t.getCause();
				}
				String at = t == null || t.getStackTrace().length == 0 ? "" : " at " + t.getStackTrace()[0];
				return super.format(e) + (t == null ? "" : ": " + t + at) + LINE_SEP;
			}

			@Override
			public boolean ignoresThrowable() {
				return false;
			}
		}, ConsoleAppender.SYSTEM_ERR);
		err.setThreshold(Level.ERROR);
		Logger.getRootLogger().addAppender(err);
		if (args.length < 1) {
			out.println("usage: CardHost <service or panel class simple name> [firmware version]");
			return;
		}
		CardHost host;
		try {
			host = new CardHost(args[0], args.length > 1 ? args[1] : null, true);
		} catch (IllegalArgumentException e) {
			out.println(e.getMessage());
			return;
		} catch (RuntimeException e) {
			out.println("the service failed to start: " + e);
			return;
		}
		out.print(host.getStartOutput());
		out.println(HELP);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			out.print(host.handle(line));
		}
		System.exit(0);
	}
}
