/*
 * Holds one decoded cue-tone event: IDs, timestamp, pre-roll, source, direction, type and status.
 * Fields are filled one by one through setters, with -1 marking unset IDs and pre-roll, and
 * isValid reports whether both IDs were set.
 */
package com.briberia.feature.cuetone.common;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CueEvent implements Serializable {

	private static final long serialVersionUID = 255894789712713283L;

	/**
	 * Declaration order matters: ordinals 0–3 are picked by index from a raw message byte, and the
	 * IMMEDIATE variants print as their plain counterparts.
	 */
	public static enum Type {
		PROGRAM_IMMEDIATE {
			@Override
			public String toString() {
				return PROGRAM.toString();
			}
		},
		PROGRAM, COMPONENT_IMMEDIATE {
			@Override
			public String toString() {
				return COMPONENT.toString();
			}
		},
		COMPONENT
	}

	public static enum EventSource {

		ORIGINAL, AUTOMATION, LIVE, LOCAL, UNKNOWN;

		/**
		 * Bytes 0, 4, 6 and 11 give the named sources; any other value, e.g. 3, gives UNKNOWN.
		 */
		public static EventSource getFromInt(byte source) {
			switch (source) {
			case 0:
				return ORIGINAL;
			case 4:
				return AUTOMATION;
			case 6:
				return LIVE;
			case 11:
				return LOCAL;
			default:
				return UNKNOWN;
			}
		}
	}

	public static enum Status {

		ACTIVE, CANCEL;

		/**
		 * Zero means CANCEL; every nonzero value, e.g. 1 or 2, means ACTIVE.
		 */
		public static Status getFromEventDirection(byte i) {
			if (i == 0) return CANCEL;
			else return ACTIVE;
		}
	}

	/**
	 * Indexed by the same byte as Status, so 0 gives EVENT_CANCEL alongside Status.CANCEL.
	 */
	public static enum Direction {
		EVENT_CANCEL, IN, OUT
	}

	private int eventID = -1;

	private int programID = -1;

	private Calendar time;

	private byte preRoll = -1;

	private EventSource src;

	private Direction direction;

	private Type type;

	private Status status;

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public int getEventID() {
		return eventID;
	}

	public void setEventID(int eventID) {
		this.eventID = eventID;
	}

	public Calendar getTime() {
		return time;
	}

	public void setTime(Calendar time) {
		this.time = time;
	}

	/**
	 * @return Pre-roll in seconds
	 */
	public int getPreRoll() {
		return preRoll;
	}

	/**
	 * The -1 marker prints as n/a; otherwise e.g. 5 becomes "5 secs.".
	 */
	public String getPreRollString() {
		if (preRoll == -1) return "n/a";
		return preRoll + " secs.";
	}

	public void setPreRoll(byte preRoll) {
		this.preRoll = preRoll;
	}

	public EventSource getSource() {
		return src;
	}

	public void setSource(EventSource src) {
		this.src = src;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public void setProgramID(int programID) {
		this.programID = programID;
	}

	public int getProgramID() {
		return programID;
	}

	@Override
	public String toString() {
		// A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
		DateFormat formatter = new SimpleDateFormat("HH:mm:ss:SSS");
		return "Event ID=" + eventID + ", Program ID=" + programID + ", Type=" + type + ", Src=" + src + ", Status=" + status + ", Time="
				+ (time != null ? formatter.format(time.getTime()) : "n/a") + ", Pre-Roll=" + getPreRollString() + ", Direction=" + direction;
	}

	/**
	 * Used to check if a cue tone event was received correctly.
	 */
	public boolean isValid() {
		// A failed parse resets the event ID to -1, so such events fail here.
		if (eventID == -1 || programID == -1) return false;
		return true;
	}

}
