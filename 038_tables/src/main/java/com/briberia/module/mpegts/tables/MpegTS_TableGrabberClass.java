/*
 * Tracks the MPEG transport stream tables and TR290 status for one input, and turns them into
 * parameter entries for the owner. Raw byte messages arrive through processMessage and are sorted
 * by a code. Table messages go into the PAT bytes, PMT, SDT and other-table lists, the VCT reader
 * and the MGT reader. TR290 messages fill tr290Bytes, and bitrate messages fill bitRateMap.
 * buildTStables and constructServiceContents turn the stored tables into a PID-to-name map,
 * channel maps and sorted program lists. The results go into a caller-supplied map or reach the
 * owner through notifyParameters. MillisCountTimer slot 0 decides when tables have settled, and
 * slot 1 drives a periodic bitrate request. The order of calls is setParameters, then initialize,
 * then initAlarms, then the blocking init. Only an input status of 0 counts as a valid stream.
 */
package com.briberia.module.mpegts.tables;

import com.briberia.densite.coreconstants.MpegTS_TableKeys;
import com.briberia.icontrol.asi.RateData;
import com.briberia.icontrol.asi.mpegts.ATSCData_VCT;
import com.briberia.icontrol.asi.mpegts.BitStreamReader;
import com.briberia.icontrol.asi.mpegts.MPEGTSTypes;
import com.briberia.icontrol.asi.mpegts.PATData;
import com.briberia.icontrol.asi.mpegts.PMTData;
import com.briberia.icontrol.asi.mpegts.SDTData;
import com.briberia.icontrol.asi.mpegts.ServiceDescriptor;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.mpegts.tables.interfaces.MpegTS_TableGrabberClassOwner;
import com.briberia.module.mpegts.tables.interfaces.MpegTS_TableGrabberInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MpegTS_TableGrabberClass extends GenericParamClass
		implements MillisCountTimerClient, MpegTS_TableGrabberInterface,
		MpegTS_TableKeys {
	/**
	 * Period in ms for the settle timer started in init and for the slot 1 refresh restarted in
	 * processTS_GET_Msgs.
	 */
	protected static final int REFRESF_UNREF_PID_TIMEOUT = 10000; // 10 seconds

	protected static final int TR101_ALARM_TIMEOUT = 2000; // 2 seconds

	/**
	 * Name given to programs that have no matching VCT channel or SDT service name.
	 */
	protected static final String CHANNE_DEFAULT_NAME = "Unknown Name";

	/**
	 * Fixed entry for PID 8191, put back into mapPidToName each time constructServiceContents
	 * clears that map.
	 */
	private RateData nullPidRateData;

	private static final Logger log = Logger
			.getLogger(MpegTS_TableGrabberClass.class);

	/**
	 * Last four bytes of the most recent accepted PAT message; a PAT whose last four bytes match
	 * is ignored as a repeat.
	 */
	protected byte[] patCRC;

	/**
	 * Whole raw PAT message. buildTStables emits tables only while this is non-null.
	 */
	protected byte[] patBytes;

	/**
	 * Set when a changed PAT triggers a reset and a full table request. initTSData clears patCRC,
	 * so the PAT in the reply is always accepted, and it only clears this flag instead of starting
	 * a second reset.
	 */
	protected boolean get_all_sent;

	/**
	 * Raw messages for every table that is not a PAT, PMT, VCT or MGT, kept in arrival order for
	 * the BitStreamReader array.
	 */
	protected ArrayList tablesList = new ArrayList();

	/**
	 * Raw PMT messages, at most one per program id, because parseTableMessage replaces a stored
	 * PMT that has the same id.
	 */
	protected ArrayList pmtTableList = new ArrayList();

	/**
	 * Parsed SDT data from messages whose first byte is 0x42 or 0x46, used for service names when
	 * no VCT is held.
	 */
	protected ArrayList sdtTableList = new ArrayList();

	/**
	 * Rebuilt from patBytes in every buildTStables call. constructServiceContents reads its
	 * program list.
	 */
	protected PATData patData;

	protected ATSCData_VCT vctTable;

	/**
	 * Reader over the latest 0xC8 message. It is reused, so constructServiceContents resets it
	 * before parsing.
	 */
	protected BitStreamReader vctTableBitStream;
	
	protected BitStreamReader mgtTableBitStream;

	/**
	 * PID to RateData naming, used by processBW to label bitrate entries. It also holds VCT
	 * channel entries keyed by channel_TSID.
	 */
	protected Map mapPidToName = new HashMap();

	/**
	 * False until the TR290 message at offset maxLenTr290Bytes arrives. Until then, single TR290
	 * messages are only stored. The polling loop in init reads it.
	 */
	protected volatile boolean parseTR290Called;

	/**
	 * Set by the slot 0 timer once no new table has come for the settle time. It is cleared when
	 * buildTStables sees a bad stream.
	 */
	protected volatile boolean mpegTablesReceived;

	/**
	 * Starts at -1, so the first setInputStatus call always counts as a change. Only 0 is treated
	 * as a valid stream.
	 */
	protected int tsInput_status = -1;

	protected RateData unreferencedRateData;

	protected RateData totalRateData;

	/**
	 * PID to RateData from the latest bitrate message. refreshTotalBitrate replaces all of its
	 * contents, and processMinMaxBitRates adds min and max values to it.
	 */
	protected Map bitRateMap = new HashMap();

	/**
	 * Monitor that init waits on and that timeout(0) notifies.
	 */
	protected Object WAIT_OBJ = new Object();

	/**
	 * Stays false until init returns. Until then, timeout(0) and sendTSResetToProxy do not call
	 * owner.notifyParameters.
	 */
	protected boolean initDone;

	protected boolean unrefPidSupported = true;

	protected boolean bandWidthSupported = true;

	protected boolean tr290ProbingEnabled = true;

	/**
	 * Raw TR290 messages indexed by the 16-bit offset in their first two bytes. Offsets 0 to 0x10
	 * are alarm slots, and 0x11 and above are unreferenced-PID entries.
	 */
	protected byte[][] tr290Bytes;

	protected int maxLenTr290Bytes;

	/**
	 * Per-alarm values indexed by soft slot 0 to 16, the index after TR_HARD_TO_SOFT. Only
	 * setAlarmValue writes this array.
	 */
	protected int[] tr_status;

	protected String[] tr_Msg;

	/**
	 * Last counter seen per soft slot. A change publishes the count and rebuilds the alarm text.
	 */
	protected int[] tr_status_count;

	protected long[] tr_status_time;

	/**
	 * PID reported with each soft alarm slot, or -1 when none has been read.
	 */
	protected int[] tr_statusPID;

	/**
	 * One value per unreferenced-PID offset 0x11 to 0x90; -2 marks no value or an invalid stream.
	 */
	protected int[] tr_Unrefstatus;

	/**
	 * Starts at -1, so the first burst message is always published.
	 */
	protected int burstEnabled = -1;

	protected StatusLogAlarm[] logID_TR101290Text;

	protected int input;

	private byte[] bitrateBytes;

	/**
	 * Stays at -1 until setTotalBitrate is called. refreshTotalBitrate does nothing until both
	 * this value and bitrateBytes are set.
	 */
	protected long bitrateTotal = -1;

	protected ArrayList bitRateList = new ArrayList();

	/**
	 * Factor that scales each per-PID count from the device into the current, min and max rate
	 * values.
	 */
	protected static final int PACKET_LENGTH = 1504;

	/**
	 * Time in ms of the last stamp in refreshTotalBitrate. processMinMaxBitRates sets it to 0 when
	 * a PID is unknown.
	 */
	protected long timeGetMinMax = 0;

	protected static final String MIN_MAX_PACKET = "MIN_MAX_PACKET";

	protected byte[] trAlarmBytes = new byte[4];

	/**
	 * Holds one, two or three elements: [pmtList], [pmtList, vctList] or [pmtList, sdtNameList,
	 * 1]. processProgramLists tells these forms apart by the array length.
	 */
	protected Object[] channelMaps;

	
	/**
	 * Duration used in the PCR accuracy text. While it is -1, the text stays generic.
	 */
	private int pcrAccDuration=-1;
	
	private int ptsDuration=-1;


	/**
	 * Leaves the alarm arrays and RateData fields null, so setParameters and initialize must
	 * follow before messages are processed.
	 */
	public MpegTS_TableGrabberClass() {
	}

	/**
	 * Calls setParameters before initialize because the unreferenced-PID flag decides the size of
	 * the TR290 buffer.
	 */
	public MpegTS_TableGrabberClass(
			MpegTS_TableGrabberClassOwner _forThisOwner, int inputNb,
			boolean allow_unref_pid, boolean enable_bw_stats,
			boolean enable_tr290) {
		super(_forThisOwner);

		setParameters(inputNb, allow_unref_pid, enable_bw_stats, enable_tr290);

		initialize();
	}

	public void setParameters(int inputNb, boolean allow_unref_pid,
			boolean enable_bw_stats, boolean enable_tr290) {
		unrefPidSupported = allow_unref_pid;
		bandWidthSupported = enable_bw_stats;
		tr290ProbingEnabled = enable_tr290;
		this.input = inputNb;

	}

	/**
	 * Sizes the TR290 buffers, registers with the timer and for the reset command, and builds the
	 * fixed RateData entries. All of this must happen before any message is parsed.
	 */
	public void initialize() {
		if (unrefPidSupported) {
			// Offset 144 is 0x90, the last unreferenced-PID offset. With unreferenced PIDs off,
			// only the alarm offsets 0 to 16 are kept.
			maxLenTr290Bytes = 144;
		} else {
			maxLenTr290Bytes = 16;
		}

		// One extra slot so the highest offset can be used as an index. For example,
		// maxLenTr290Bytes 144 gives 145 slots, indexed 0 to 144.
		tr290Bytes = new byte[maxLenTr290Bytes + 1][];

		// 128 entries, one for each offset from 0x11 to 0x90. All start at -2, meaning no value.
		tr_Unrefstatus = new int[128];
		Arrays.fill(tr_Unrefstatus, -2);
		
		tr_status = new int[17];
		tr_status_count = new int[17];
		tr_status_time = new long[17];
		tr_statusPID = new int[17];
		tr_Msg = new String[17];

		Arrays.fill(tr_status, -1);
		Arrays.fill(tr_status_time, -1L);
		Arrays.fill(tr_statusPID, -1);

		MillisCountTimer.register(this, 3);

		try {
			// The parameter types must match the (String, Object) signature of
			// setResetTR290Errors. If the lookup fails, the error is only logged and no reset
			// handler is registered.
			Class[] params = { Class.forName("java.lang.String"),
					Class.forName("java.lang.Object") };
			registerHandler2(serviceCommands, RESET_TR290_ERRORS[input],
					"setResetTR290Errors", params);
		} catch (Exception ex) {
			log.error("cinit", ex);
		}

		unreferencedRateData = new RateData();
		unreferencedRateData.io = input;
		unreferencedRateData.name = "Unreferenced PIDs";
		unreferencedRateData.type = 4;

		totalRateData = new RateData();
		totalRateData.io = input;
		totalRateData.name = "Total";
		totalRateData.type = 4;

		nullPidRateData = new RateData();
		nullPidRateData.io = input;
		nullPidRateData.id = 8191;
		nullPidRateData.name = "NULL PID";
		nullPidRateData.type = -3;

	}

	/**
	 * Stores the duration and rebuilds the text for soft slot 13, so the message shows the new
	 * value.
	 */
	public void setPcrAccDuration(int pcrAccDuration,Map exMap) {
		this.pcrAccDuration = pcrAccDuration;
		refreshPcrMessage(exMap);
	}

	/**
	 * Stores the duration and rebuilds the text for soft slot 14.
	 */
	public void setPTSDuration(int ptsDuration, Map exMap) {
		this.ptsDuration = ptsDuration;
		refreshPTSMessage(exMap);
		
	}

	
	/**
	 * Renames the bucket that collects the bitrate not counted against any listed PID.
	 */
	public void setOtherPidsName(String otherPidsname) {
		unreferencedRateData.name = otherPidsname;
	}

	public void setTR290ProbingEnabled(boolean enabled) {
		tr290ProbingEnabled = enabled;
	}

	/**
	 * Must be the last call: afterwards owner is null, and any path that reaches owner would find
	 * it missing.
	 */
	public void cleanUp() {
		owner = null;
		MillisCountTimer.unregister(this);
	}

	/**
	 * idxAlarm is a soft slot from 0 to 16, and val must be a valid index into
	 * ServiceConstants.IntegerParams. The alarm text is rebuilt from the new status.
	 */
	public void setAlarmValue(int idxAlarm, int val, Map exMap) {
		tr_status[idxAlarm] = val;
		exMap.put(ALARMS_ST_INPUTS[input][idxAlarm], ServiceConstants.IntegerParams[val]);
		refreshTrAlarm(idxAlarm, exMap);
	}

	public void initInfo(Map map) {
	}

	/**
	 * Creates one text alarm for each of the 17 soft slots, using the names and keys for this
	 * input, and adds each one to the group.
	 */
	public void initAlarms(String device, ServiceAlarmGroup grp, Map mapAccessAlarms) {
		logID_TR101290Text = new StatusLogAlarm[17];
		for (int i = 0; i < logID_TR101290Text.length; i++) {
			logID_TR101290Text[i] = ServiceAlarmHandler.createTextAlarm(
					ALARMS_ST_INPUTS[input][i], ALARM_NAMES_INPUTS[input][i],
					device, mapAccessAlarms);
		}

		for (int i = 0; i < logID_TR101290Text.length; i++) {
			grp.addLeafAlarm(logID_TR101290Text[i]);
		}

	}

	/**
	 * Blocks while it waits for the tables: up to ten one-second waits, which end early when
	 * timeout(0) notifies. It then publishes the tables to the owner. If TR290 probing is on, it
	 * waits again, up to ten seconds, for the full TR290 set.
	 */
	public void init() {
		int counter = 0;

		// Starting slot 0 here makes timeout(0) fire even if no table arrives. Each arriving table
		// restarts the timer at 5 s.
		MillisCountTimer.startCount(this, 0, REFRESF_UNREF_PID_TIMEOUT);

		getAllTables();

		while (!mpegTablesReceived && counter++ < 10) {
			synchronized (WAIT_OBJ) {
				try {
					WAIT_OBJ.wait(1000);
				} catch (Exception ex) {
					log.error("processPostInit", ex);
				}
			}
		}
		// Cancels any pending settle timer. Later table messages start it again.
		MillisCountTimer.stopCount(this, 0);

		HashMap map = new HashMap();
		buildTStables(map);
		owner.notifyParameters(map);

		if (tr290ProbingEnabled) {
			getTR290Data();

			counter = 0;
			// Nothing in this class notifies WAIT_OBJ for TR290, so the loop sees the flag at its
			// next one-second check.
			while (!parseTR290Called && counter++ < 10) {
				synchronized (WAIT_OBJ) {
					try {
						WAIT_OBJ.wait(1000);
					} catch (Exception ex) {
						log.error("processPostInit", ex);
					}
				}
			}
		}

		initDone = true;
	}

	/**
	 * Codes 0 and 2 to 6 are dispatched; any other code is ignored. The method returns false in
	 * every case.
	 */
	public boolean processMessage(int methodCode, byte[] m, Map exMap) {
		if (methodCode == 0) {
			parseTableMessage(m, exMap);
		} else if (methodCode == 2) {
			parseTR290Status(m, exMap);
		} else if (methodCode == 3) {
			parseAllTR290UnrefStatus(m, exMap);
		} else if (methodCode == 4) {
			processBurstActive(m, exMap);
		} else if (methodCode == 5) {
			processBitRates(m, exMap);
		} else if (methodCode == 6) {
			processMinMaxBitRates(m, exMap);
		}

		return false;
	}

	/**
	 * Slot 0 marks the tables as settled and wakes init. Slot 1 is the periodic refresh that asks
	 * for bitrates and then rearms itself.
	 */
	public void timeout(int idx) {
		if (idx == 0) {
			if (!mpegTablesReceived) {
				mpegTablesReceived = true;
				// During init, publishing is left to init itself. After init, the settled tables
				// are sent to the owner here.
				if (initDone) {
					HashMap map = new HashMap();
					buildTStables(map);
					owner.notifyParameters(map);
				}

				synchronized (WAIT_OBJ) {
					try {
						WAIT_OBJ.notify();
					} catch (Exception ex) {
						log.error("timeout", ex);
					}
				}

			}
		} else if (idx == 1) {
			if (unrefPidSupported) {
			}
			if (bandWidthSupported) {
				((MpegTS_TableGrabberClassOwner) owner)
						.sendGetBitratesCommand(this);
			}
			if (tr290ProbingEnabled) {
			}
			// Passing null is allowed; processTS_GET_Msgs restarts slot 1 only while the stream is
			// valid.
			processTS_GET_Msgs(null);
		}
	}

	/**
	 * Acts only when the status changes. On a bad stream, the table data is cleared and the
	 * unreferenced status becomes -2. Empty tables are published, and the proxy is told to reset.
	 */
	public void setInputStatus(final int status, Map exMap) {
		if (tsInput_status != status) {
			tsInput_status = status;

			if (!isTS_OK()) {
				initTSData();
				// A single -2 entry, the same no-value marker that tr_Unrefstatus uses.
				exMap.put(TR290_UNREF_STATUS[input], new MTParameter(
						new int[] { -2 }, 1, true,1));
			}

			buildTStables(exMap);

			if (!isTS_OK()) {
				sendTSResetToProxy();
			}

			processTS_GET_Msgs(exMap);
		}
	}

	protected void initTSData() {
		bitRateMap.clear();
		mapPidToName.clear();
		patCRC = null;
		pmtTableList.clear();
		tablesList.clear();
		vctTableBitStream = null;
		sdtTableList.clear();
		channelMaps = null;
	}

	/**
	 * The first byte of the message, named PID here, chooses how it is stored. Empty messages are
	 * ignored, and a PAT shorter than 4 bytes is ignored too.
	 */
	protected void parseTableMessage(byte[] m, Map exMap) {
		if (m.length == 0) {
			return;
		}
		int PID = m[0] & 0xff;

		if (PID == 0) {
			if (m.length < 4) {
				return;
			}
			// the MPEG CRC is the last 4 bytes of the message
			if (patCRC != null) {
				if (patCRC[0] == m[m.length - 4]
						&& patCRC[1] == m[m.length - 3]
						&& patCRC[2] == m[m.length - 2]
						&& patCRC[3] == m[m.length - 1]) {
					return;
				}
				// Reuses the stored array, so the next PAT is compared against these new CRC
				// bytes.
				System.arraycopy(m, m.length - 4, patCRC, 0, 4);
			} else {
				patCRC = new byte[4];
				System.arraycopy(m, m.length - 4, patCRC, 0, 4);
			}

			patBytes = m;
			if (get_all_sent) {
				get_all_sent = false;
			} else {
				// A changed PAT resets everything. The proxy is told to reset, stored tables are
				// dropped, slot 1 is restarted at 10 s, and all tables are requested again.
				sendTSResetToProxy();
				initTSData();
				get_all_sent = true;
				mgtTableBitStream=null;
				mapPidToName.clear();
				MillisCountTimer.startCount(this, 1, 10000);
				getAllTables();

			}
		} else if (PID == 2) { // PMT
			// The new PMT is parsed only for its id. Each stored PMT is then reparsed to find the
			// one with the same id and drop it.
			PMTData pmtData = new PMTData(new BitStreamReader(m));
			int id = pmtData.id;
			Iterator it = pmtTableList.iterator();
			while (it.hasNext()) {
				byte[] b = (byte[]) it.next();
				pmtData = new PMTData(new BitStreamReader(b));
				if (pmtData.id == id) {
					it.remove();
					break;
				}
			}
			pmtTableList.add(m);
			constructServiceContents(exMap);
		} else if (PID == 0xC8) {// VCT
			// Replaces any earlier VCT. The service contents are rebuilt so the channel names
			// update at once.
			vctTableBitStream = new BitStreamReader(m);
			constructServiceContents(exMap);
		} else if (PID == 0xc7) {// MGT
			mgtTableBitStream = new BitStreamReader(m);
		} else if (PID == 0x42) {
			// Appended without replacement, both as raw bytes and as parsed SDT data, until
			// initTSData clears the lists.
			tablesList.add(m);
			SDTData d = new SDTData(new BitStreamReader(m));
			sdtTableList.add(d);
		} else if (PID == 0x46) {
			tablesList.add(m);
			SDTData d = new SDTData(new BitStreamReader(m));
			sdtTableList.add(d);
		} else {
			// drop the previously stored table whose first byte is 0
			Iterator it = tablesList.iterator();
			// Only the first match is removed. The new message is then appended whatever its own
			// first byte is.
			while (it.hasNext()) {
				byte[] xx = (byte[]) it.next();
				if ((xx[0] & 0xff) == 0x00) {
					it.remove();
					break;
				}
			}
			tablesList.add(m);
		}

		// Until the tables settle, each table restarts the 5 s settle timer. After that, every
		// table republishes at once.
		if (!mpegTablesReceived) {
			MillisCountTimer.startCount(this, 0, 5000);
		} else {
			buildTStables(exMap);
		}
	}

	/**
	 * With a valid stream and a stored PAT, it publishes readers in this order: PAT, PMTs, other
	 * tables, VCT, MGT. For example, 2 PMTs, 3 other tables and a VCT give len = 1+3+2+1 = 7.
	 */
	protected void buildTStables(Map exMap) {
		if (isTS_OK() && patBytes != null) {
			int len = 1 + tablesList.size() + pmtTableList.size();
			if (vctTableBitStream != null) {
				len++;
			}
			if(mgtTableBitStream !=null) {
				len++;
			}
			BitStreamReader[] bs = new BitStreamReader[len];

			bs[0] = new BitStreamReader(patBytes);
			// The PAT is reparsed from its bytes on every build.
			patData = new PATData(bs[0]);
			int idx = 1;
			for (int i = 0; i < pmtTableList.size(); i++) {
				bs[idx++] = new BitStreamReader(
						(byte[]) pmtTableList.get(i));
			}
			for (int i = 0; i < tablesList.size(); i++) {
				bs[idx++] = new BitStreamReader(
						(byte[]) tablesList.get(i));
			}
			if (vctTableBitStream != null) {
				bs[idx++] = vctTableBitStream;
			}
			if (mgtTableBitStream != null) {
				bs[idx++] = mgtTableBitStream;
			}
			exMap.put(input + ":MPEG:Tables", bs);
			// processProgramLists then runs on the fresh channelMaps. The return skips the second
			// call below.
			constructServiceContents(exMap);
			processProgramLists(exMap);
			return;
		} else {
			// On a bad stream or with no PAT, it publishes an empty table array and no stats. It
			// also clears mpegTablesReceived, so new tables go through the settle timer again.
			exMap.put(input + ":MPEG:Tables", new BitStreamReader[0]);
			exMap.put(input + ":tsStats", null);
			tablesList.clear();
			pmtTableList.clear();
			mpegTablesReceived = false;
		}
		processProgramLists(exMap);
	}

	/**
	 * Rebuilds mapPidToName from the null PID, the PAT, each program's PMT PID and every
	 * elementary stream PID. When PMTs are stored, it also builds per-program stream lists, a CA
	 * map and a name list. The names come from the VCT if present, otherwise from the SDT, with
	 * the default name for the rest. It then stores channelMaps, and it always ends with
	 * processBW.
	 */
	protected void constructServiceContents(Map exMap) {
		mapPidToName.clear();
		mapPidToName.put(new Integer(nullPidRateData.id), nullPidRateData);

		if (patData != null) {
			RateData data = new RateData();
			data.id = 0x0;
			data.io = input;
			data.name = "PAT";
			data.type = 1;

			mapPidToName.put(new Integer(data.id), data);
			Iterator it = patData.programs.iterator();

			while (it.hasNext()) {
				PATData.Program p = (PATData.Program) it.next();
				data = new RateData();
				data.io = input;
				data.id = p.networkPMTPID;
				// A program entry whose PMT PID is 0x10 is labelled NIT; all others are labelled
				// PMT.
				data.name = (data.id == 0x10) ? "NIT" : "PMT";
				data.type = 1;
				mapPidToName.put(new Integer(data.id), data);
			}

		}

		if (pmtTableList.size() > 0) {
			// Program number to PMT PID, taken from the PAT, so each list's first element can
			// carry that PID.
			Map pmtToNetworkPid = new HashMap();
			if (patData != null) {
				Iterator it = (patData.programs).iterator();
				while (it.hasNext()) {
					PATData.Program p = (PATData.Program) it.next();
					pmtToNetworkPid.put(new Integer(p.number), new Integer(
							p.networkPMTPID));
				}
			}

			HashMap pmtID_CA_Map = new HashMap();
			ArrayList pmtList = new ArrayList();
			Iterator it = pmtTableList.iterator();
			ArrayList pmtProgs = new ArrayList();
			while (it.hasNext()) {
				byte[] b = (byte[]) it.next();
				try {
					PMTData pmtData = new PMTData(new BitStreamReader(b));
					int prog = pmtData.id;
					pmtID_CA_Map.put(new Integer(prog), pmtData.getCA());
					ArrayList lst = new ArrayList();

					// For example, program 3 with pcrPid 256 and PAT PMT PID 4096 gives
					// "3:256:4096". Without a PAT entry it is just "3:256".
					String firstElt = prog + ":" + pmtData.pcrPid;
					Integer netPMT = (Integer) pmtToNetworkPid.get(new Integer(
							prog));
					if (netPMT != null) {
						firstElt += ":" + netPMT;
					}

					lst.add(firstElt);

					if (pmtData.elementaryStreams.size() > 0) {
						boolean add1 = false;
						Enumeration en = ((Vector) pmtData.elementaryStreams)
								.elements();
						while (en.hasMoreElements()) {
							PMTData.ES es = (PMTData.ES) en.nextElement();
							// A program enters pmtList and pmtProgs only if at least one stream
							// type passes isValidES. Its PIDs are named either way.
							if (isValidES(es.streamType)) {
								add1 = true;
							}
							String val = es.streamType + ":" + es.esPID;
							lst.add(val);

							// For stream type 6, the first matching descriptor in this order adds
							// a second "type:pid" entry. The same PID then appears twice in the
							// list.
							if (es.streamType == 0x06
									&& es.descriptors != null) {

								if (es.descriptors.getDescriptors(0x6a) != null) {

									val = "129:" + es.esPID; // AC3

									lst.add(val);
								} else if (es.descriptors.getDescriptors(0x7c) != null) {

									val = "15:" + es.esPID; // AAC

									lst.add(val);
								} else if (es.descriptors.getDescriptors(0x56) != null) {

									val = "246:" + es.esPID; // teletext

									lst.add(val);
								} else if (es.descriptors.getDescriptors(0x59) != null) {
									val = "256:" + es.esPID; // subtitling

									lst.add(val);
								}
							}

							RateData data = new RateData();
							data.io = input;
							data.id = es.esPID;
							data.name = MPEGTSTypes
									.streamTypeToString(es.streamType)
									+ "[" + prog + "]";
							data.type = 1;
							// If a PID appears in several programs, the last PMT processed sets
							// its name.
							mapPidToName.put(new Integer(data.id), data);
						}
						if (add1) {
							pmtProgs.add(new Integer(prog));
							pmtList.add(lst);
						}

					}
				} catch (Exception ex) {
					log.error("constructServiceContents", ex);
				}
			} // while

			ArrayList vctList = null;
			ArrayList sdtNameList = null;
			if (vctTableBitStream != null) {
				vctList = new ArrayList();
				// The reader is reused across rebuilds, so it is rewound before each parse.
				vctTableBitStream.reset();
				ATSCData_VCT vct = new ATSCData_VCT(vctTableBitStream);
				Enumeration en = ((Vector) vct.channelsVector).elements();
				while (en.hasMoreElements()) {
					ATSCData_VCT.Channel ch = (ATSCData_VCT.Channel) en
							.nextElement();
					int prog = ch.program_number;
					// Only channels for programs that passed isValidES are named. Removing the
					// program afterwards means a later channel with the same program number is
					// skipped, and what remains gets the default name.
					if (pmtProgs.contains(new Integer(prog))) {
						String chName = ch.channelName;
						vctList.add(prog + ":" + chName);

						RateData data = new RateData();
						data.io = input;
						data.id = ch.channel_TSID;
						data.name = chName;
						data.type = 3;
						mapPidToName.put(new Integer(data.id), data);

						pmtProgs.remove(new Integer(prog));
					}
				}

				// programs without a VCT entry get the default name
				Iterator left = pmtProgs.iterator();
				while (left.hasNext()) {
					int id = ((Integer) left.next()).intValue();
					vctList.add(id + ":" + CHANNE_DEFAULT_NAME);
				}
			} else if (sdtTableList != null && sdtTableList.size() > 0) {
				sdtNameList = new ArrayList();

				Iterator iter = sdtTableList.iterator();
				while (iter.hasNext()) {
					SDTData data = (SDTData) iter.next();

					List v = data.services;
					Iterator servIt = v.iterator();
					while (servIt.hasNext()) {
						SDTData.Service s = (SDTData.Service) servIt.next();
						if (pmtProgs.contains(new Integer(s.serviceId))
								&& s.descriptors != null) {
							List vDesc = s.descriptors
									.getDescriptors(72);
							// Descriptor tag 72 must appear exactly once. Otherwise the service is
							// left for the default name.
							if (vDesc != null && vDesc.size() == 1) {
								ServiceDescriptor sd = (ServiceDescriptor) vDesc
										.get(0);
								sdtNameList.add(s.serviceId + ":" + sd.name);
								pmtProgs.remove(new Integer(s.serviceId));
							}
						}
					}
				}

				if (pmtProgs.size() > 0) {
					Iterator left = pmtProgs.iterator();
					while (left.hasNext()) {
						int id = ((Integer) left.next()).intValue();
						sdtNameList.add(id + ":" + CHANNE_DEFAULT_NAME);
					}
				}
			}

			if (vctList != null) {
				channelMaps = new Object[] { pmtList, vctList };
			} else if (sdtNameList != null) {
				channelMaps = new Object[] { pmtList, sdtNameList,
						new Integer(1) };
			} else {
				channelMaps = new Object[] { pmtList };
			}

			exMap.put(CHANNEL_MAPS[input], new MTParameter(channelMaps,1,true,1));
			exMap.put(PMT_CA_MAP[input], new MTParameter(pmtID_CA_Map,1,true,1));
		}
		// Runs even when no PMT is stored, so bitrate stats stay current.
		processBW(exMap);

	}

	protected boolean isTS_OK() {
		return tsInput_status == 0;
	}

	
	/**
	 * Builds one RateData per PID in bitRateMap, labelled with toHex of the PID plus its known
	 * name. The unreferenced and total entries come last. It publishes them as tsStats, with a
	 * summary of [total, unreferenced]. On a bad stream, both summary values are 0 and the stats
	 * are null.
	 */
	protected void processBW(Map map) {
		if (!bandWidthSupported) {
			return;
		}
		if (!isTS_OK()) {
			map.put(input + ":tsStats", null);

			totalRateData.current = 0;
			unreferencedRateData.current = 0;
			map.put(RATE_DATA_SUMMARY[input], new MTParameter(new int[] {
					totalRateData.current, unreferencedRateData.current},1,true,1));
			return;
		}
		ArrayList list = new ArrayList();
		Iterator it = bitRateMap.entrySet().iterator();
		int numberOfProg = 0;
		while (it.hasNext()) {

			Map.Entry entry = (Map.Entry) it.next();
			Integer pid = (Integer) entry.getKey();

			RateData bw = (RateData) entry.getValue();
			RateData pidName = (RateData) mapPidToName.get(pid);

			if (pidName != null) {
				// For example, PID 0x100 named "PMT" becomes "[0100H]PMT". An unknown PID gets
				// only "[0100H]".
				bw.name = toHex(pid.intValue()) + pidName.name;
				bw.type = 1;
				numberOfProg++;
			} else {
				bw.name = toHex(pid.intValue());
				bw.type = 1;
				numberOfProg++;
			}
			list.add(bw);
		}
		list.add(unreferencedRateData);
		list.add(totalRateData);
		RateData[] rates = new RateData[list.size()];
		list.toArray(rates);
		map.put(input + ":tsStats", rates);

		map.put(RATE_DATA_SUMMARY[input], new MTParameter(new int[] {
				totalRateData.current, unreferencedRateData.current},1,true,1));

	}

	protected void getAllTables() {
		((MpegTS_TableGrabberClassOwner) owner).sendGetAllTablesCommand(this);
	}

	protected void getTR290Data() {
		((MpegTS_TableGrabberClassOwner) owner).sendGetAllTR290DataCommand(this);
	}

	/**
	 * Before init has finished, no reset is sent.
	 */
	protected void sendTSResetToProxy() {
		if (initDone) {
			HashMap map = new HashMap();
			map.put(RESET_TS[input], ServiceConstants.IntegerParams[0]);
			owner.notifyParameters(map);
		}
	}

	/**
	 * Puts the reset and empty table and program entries into the caller's map, whatever the value
	 * of initDone.
	 */
	public void clearAllTables(Map map) {
		initTSData();

		map.put(RESET_TS[input], ServiceConstants.IntegerParams[0]);
		map.put(input + ":MPEG:Tables", new BitStreamReader[0]);
		map.put(PMT_PROGRAMS[input], new MTParameter(
				new String[0],1,true,1));
		map.put(PMT_PROGRAMS_NAME[input], new MTParameter(
				new ArrayList(),1,true,1));

	}

	/**
	 * Because && binds tighter than ||, the method returns early only for empty messages, or when
	 * probing is on and tr290Bytes is null. The offset is big-endian, so bytes 0x00,0x11 give
	 * offset 17, the first unreferenced slot.
	 */
	protected void parseTR290Status(byte[] m, Map exMap) {
		if (tr290ProbingEnabled && tr290Bytes == null || m.length == 0) {
			return;
		}
		int offset = (m[0] & 0xff) << 8 | (m[1] & 0xff);
		if (offset < 0 || offset > maxLenTr290Bytes) {
			return;
		}
		tr290Bytes[offset] = m;

		// Once the full set has been parsed, each message updates only its own slot. Before that,
		// only the message at the highest offset starts a full parse.
		if (parseTR290Called) {
			if (offset <= 0x10) {
				parseTR290Status(offset, exMap);
			} else {
				parseTR290UnrefStatus(offset, exMap);
			}
		} else {
			if (offset == maxLenTr290Bytes) {
				parseTR290Called = true;
				parseAllTR290Status(exMap);
				processTS_GET_Msgs(exMap);
			}
		}
	}

	/**
	 * Acts only after the full TR290 set has been parsed. On a valid stream it restarts slot 1;
	 * otherwise it stops slot 1 and clears the stats when a map is given.
	 */
	protected void processTS_GET_Msgs(Map exMap) {
		if (tr290ProbingEnabled && parseTR290Called) {
			if (isTS_OK()) {
				MillisCountTimer.startCount(this, 1,
						REFRESF_UNREF_PID_TIMEOUT);
			} else {
				MillisCountTimer.stopCount(this, 1);
				if (exMap != null) {
					exMap.put(input + ":tsStats", null);
				}
			}
		}
	}

	/**
	 * Reads every alarm slot, split by whether the message carries a PID. This is the same split
	 * parseTR290Status(int) uses. Unreferenced offsets 0x11 to 0x90 follow when they are
	 * supported.
	 */
	protected void parseAllTR290Status(Map exMap) {
		parseTR_Error(0, exMap);
		parseTR_Error(1, exMap);
		parseTR_Error(3, exMap);
		parseTR_Error(4, exMap);
		parseTR_Error(5, exMap);
		parseTR_Error(0xF, exMap);
		parseTR_Error(0x10, exMap);

		parseTR_Error_PID(2, exMap);
		parseTR_Error_PID(6, exMap);
		parseTR_Error_PID(7, exMap);
		parseTR_Error_PID(8, exMap);
		parseTR_Error_PID(9, exMap);
		parseTR_Error_PID(10, exMap);
		parseTR_Error_PID(11, exMap);
		parseTR_Error_PID(12, exMap);
		parseTR_Error_PID(13, exMap);
		parseTR_Error_PID(14, exMap);

		if (unrefPidSupported) {
			for (int i = 0x11; i <= 0x90; i++) {
				parseTR290UnrefStatus(i, exMap);
			}
		}
	}

	/**
	 * Reads consecutive 2-byte big-endian values, one per unreferenced slot in order. For example,
	 * bytes 0x01,0x2C give 300. A bad stream stores -2 in every slot. The array is published once
	 * if any slot changed.
	 */
	protected void parseAllTR290UnrefStatus(byte[] m, Map exMap) {
		if (tr_Unrefstatus == null) {
			return;
		}

		int val = -2;
		int idx = 0;
		int mx = m.length / 2;
		boolean ch = false;
		for (int i = 0; i < mx; i++) {
			if (isTS_OK()) {
				val = ((m[idx + 1] & 0xff) | (((m[idx] & 0xff) << 8) & 0x1ffff));
			} else {
				val = -2;
			}

			if (tr_Unrefstatus[(idx / 2)] != val) {
				tr_Unrefstatus[(idx / 2)] = val;
				ch = true;
			}
			idx += 2;
		}
		if (ch) {
			exMap.put(TR290_UNREF_STATUS[input], new MTParameter(tr_Unrefstatus,1,true,1));
		}
	}

	/**
	 * Offset 0x11 maps to slot 0, so offset 0x20 maps to slot 15. The value is little-endian from
	 * bytes 2 and 3 of the stored message, or -1 when that message is missing or short.
	 */
	protected void parseTR290UnrefStatus(int idx, Map exMap) {
		if (tr_Unrefstatus == null) {
			return;
		}
		int val = -2;
		if (isTS_OK()) {
			val = getTR290Bytes_2(idx);
		}

		idx -= 0x11;
		if (tr_Unrefstatus[idx] != val) {
			tr_Unrefstatus[idx] = val;
			exMap.put(TR290_UNREF_STATUS[input], new MTParameter(
					tr_Unrefstatus,1,true,1));
		}
	}

	/**
	 * Text appears only when the status is neither 0 nor 1 and the counter is nonzero. The initial
	 * status of -1 qualifies. Otherwise the text is empty.
	 */
	private void refreshTrAlarm(int idxAlarm, Map exMap) {
		String tmp = null;

		if (tr_status[idxAlarm] != 1 &&
				tr_status[idxAlarm] != 0 &&
				tr_status_count[idxAlarm] != 0) {
			tmp = getTrTextAlarm(idxAlarm);
		} else {
			tmp = "";
		}

		updateTrMsg(tmp, idxAlarm, exMap);
	}

	/**
	 * Publishes only on the first text or on a change. A null text, returned for slots outside 0
	 * to 16, leaves the stored text as it is.
	 */
	private void updateTrMsg(String tmp, int idxAlarm, Map exMap) {
		if (tmp != null) {
			if (tr_Msg[idxAlarm] != null) {
				if (!tmp.equals(tr_Msg[idxAlarm])) {
					tr_Msg[idxAlarm] = tmp;
					exMap.put(ERROR_MSG_INPUTS[input][idxAlarm],
							new MTParameter(tmp,1,true,1));
				}
			} else {
				tr_Msg[idxAlarm] = tmp;
				exMap.put(ERROR_MSG_INPUTS[input][idxAlarm], new MTParameter(
						tmp,1,true,1));
			}
		}
	}

	/**
	 * Maps a hard message offset to a soft alarm slot. Only offsets 2 to 5 move: 2 goes to 5, 3 to
	 * 2, 4 to 3 and 5 to 4. All others keep their number.
	 */
	static int[] TR_HARD_TO_SOFT = { 0, 1, 5, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12,
			13, 14, 15, 16 };

	/**
	 * Sorted "id:name" strings from the last processProgramLists run with a valid stream.
	 */
	protected String[] programs;
	
	/**
	 * Works on soft slots. Slot 0 returns its longer text only for a positive counter. Otherwise
	 * slot 0, and slot 1 always, reach the text after the switch.
	 */
	private String getTrTextAlarm(int idxAlarm) {

		switch (idxAlarm) {
		case 0:
			if (tr_status_count[0] > 0) {
				return "No 0x47 detected for 5 consecutive packets";
			}
			break;

		case 1:
			break;

		case 2:
			if (tr_statusPID[2] != -1) {
				return "PAT Scrambling Error PID " + toHex(tr_statusPID[2]);
			} else {
				return "PAT Scrambling Error";
			}

		case 3:
			return "PAT Table ID Error";

		case 4:
			return "PAT Timeout Error ";

		case 5:
			if (tr_statusPID[5] != -1) {
				return "Missing packets on PID " + toHex(tr_statusPID[5]);
			} else {
				return "Missing packets";
			}

		case 6:
			if (tr_statusPID[6] != -1) {
				return "PMT Timeout Error PID " + toHex(tr_statusPID[6]);
			} else {
				return "PMT Timeout Error";
			}

		case 7:
			if (tr_statusPID[7] != -1) {
				return "PMT Scrambling Error PID " + toHex(tr_statusPID[7]);
			} else {
				return "PMT Scrambling Error";
			}

		case 8:
			if (tr_statusPID[8] != -1) {
				return "Referenced PID not present:" + toHex(tr_statusPID[8]);
			} else {
				return "Referenced PID not present";
			}

		case 9:
			if (tr_statusPID[9] != -1) {
				return "Packets with transport errors on PID "
						+ toHex(tr_statusPID[9]);
			} else {
				return "Packets with transport errors";
			}

		case 10:
			if (tr_statusPID[10] != -1) {
				return "On table ID: " + toHex(tr_statusPID[10]);
			} else {
				return "On table ID";
			}

		case 11:
			if (tr_statusPID[11] != -1) {
				return "PCR Rep. Error PID: " + toHex(tr_statusPID[11]);
			} else {
				return "PCR Rep. Error";
			}

		case 12:
			if (tr_statusPID[12] != -1) {
				return "PCR Disc. Error PID: " + toHex(tr_statusPID[12]);
			} else {
				return "PCR Disc. Error";
			}

		case 13:
			return getPcrAccMsg();

		case 14:
			return getPTSMsg();

		case 15:
			return "CAT Missing";

		case 16:
			return "CAT Error";

		default:
			return null;
		}
		return "Packet start not 0x47";
	}

	private String getPTSMsg() {
		// The generic text is used until both the PID for slot 14 and the duration are known.
		if (tr_statusPID[14] == -1 || ptsDuration == -1) {
			return "PTS Error";
		}
		return "No PTS for " + ptsDuration + " ms on PID " + toHex(tr_statusPID[14]);
		
	}

	private void refreshPTSMessage(Map exMap) {
		refreshTrAlarm(14, exMap);
		
	}

	private String getPcrAccMsg() {
		if (tr_statusPID[13] == -1 || pcrAccDuration == -1) {
			return "PCR Accuracy Error";
		}
		// For example, a duration of 500 with PID 0x1FF gives "500 ns on PCR PID [01FFH]".
		return pcrAccDuration + " ns on PCR PID " + toHex(tr_statusPID[13]);
	}

	private void refreshPcrMessage(Map exMap) {
		refreshTrAlarm(13, exMap);

	}

	/**
	 * The counter is read little-endian from bytes 2 to 5 of the message at the hard offset; bytes
	 * 05 00 00 00 give 5. It is stored under the soft slot. A missing or short message reads as
	 * -1.
	 */
	protected void parseTR_Error(int idx, Map exMap) {
		if (!parseTR290Called) {
			return;
		}

		int v = getTR290Bytes_4(idx);
		idx = TR_HARD_TO_SOFT[idx];
		if (tr_status_count[idx] != v) {
			tr_status_count[idx] = v;
			exMap.put(ALARMS_COUNT_INPUTS[input][idx], new MTParameter(
					new Integer(v),1,true,1));
			refreshTrAlarm(idx, exMap);
		}
	}

	/**
	 * Like parseTR_Error, but when the counter changes it also takes a little-endian PID from
	 * bytes 6 and 7, if the message is at least 8 bytes long. Otherwise the PID from an earlier
	 * message stays.
	 */
	protected void parseTR_Error_PID(int idxHard, Map exMap) {
		if (!parseTR290Called) {
			return;
		}
		int val = -10;
		int pid = -10;
		int v = getTR290Bytes_4(idxHard);
		int idx = TR_HARD_TO_SOFT[idxHard];
		if (tr_status_count[idx] != v) {
			tr_status_count[idx] = v;
			exMap.put(ALARMS_COUNT_INPUTS[input][idx], new MTParameter(
					new Integer(v),1,true,1));
			byte[] b = tr290Bytes[idxHard];
			if (b != null && b.length >= 8) {

				pid = (b[6] & 0xff | ((b[7] & 0xff) << 8));
				if (tr_statusPID[idx] != pid) {
					tr_statusPID[idx] = pid;
				}
			}

			refreshTrAlarm(idx, exMap);
		}
	}

	protected int getTR290Bytes_4(int idx) {
		if (tr290Bytes[idx] == null || tr290Bytes[idx].length < 6) {
			return -1;
		}
		byte[] b = tr290Bytes[idx];
		return b[2] & 0xff | ((b[3] & 0xff) << 8) | ((b[4] & 0xff) << 16)
				| ((b[5] & 0xff) << 24);
	}

	protected int getTR290Bytes_2(int idx) {
		if (tr290Bytes[idx] == null || tr290Bytes[idx].length < 4) {
			return -1;
		}
		byte[] b = tr290Bytes[idx];
		return b[2] & 0xff | ((b[3] & 0xff) << 8);
	}

	protected static int getMsgLen(int idx) {
		switch (idx) {
		case 0:
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			return 6;

		case 2:
		case 8:
		case 9:
		case 10:
			return 8;
		}
		return 0;
	}

	/**
	 * Dispatches by hard offset. It returns 4 or 6 by group, and 0 for offsets outside 0 to 16;
	 * the caller in this class drops that value.
	 */
	protected int parseTR290Status(int idx, Map exMap) {
		switch (idx) {
		case 0:
		case 1:
		case 3:
		case 4:
		case 5:
		case 15:
		case 16:
			parseTR_Error(idx, exMap);
			return 4;

		case 2:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			parseTR_Error_PID(idx, exMap);
			return 6;
		}
		return 0;
	}

	protected void processBurstActive(byte[] m, Map exMap) {
		// Only the lowest bit of the first byte is used, so the stored value is 0 or 1.
		int tmp = (m[0] & 0x01);
		if (burstEnabled != tmp) {
			burstEnabled = tmp;
			exMap.put(TR290_BURST_ACTIVE[input], ServiceConstants.IntegerParams[tmp]);
		}
	}

	public void setBurstActive(String _cmdClassName, Object val) {
		// The new value is derived from the command and the current state within the range 0 to 1.
		// Integer.MAX_VALUE makes it return without sending.
		int v = DensiteByteParser.getNewIntVal(_cmdClassName,
				(Integer) val, burstEnabled, 0, 1);
		if (v == Integer.MAX_VALUE) {
			return;
		}

		((MpegTS_TableGrabberClassOwner) owner).sendSetBurstActiveCommand(
				this, v);
	}

	public void setTotalBitrate(long val, Map exMap) {
		bitrateTotal = val;
		refreshTotalBitrate(exMap);
	}

	protected void processBitRates(byte[] m, Map exMap) {
		bitrateBytes = m;
		refreshTotalBitrate(exMap);
	}

	/**
	 * Reads 4-byte records: a big-endian PID, then a big-endian count. Each count is scaled by
	 * PACKET_LENGTH and taken as a percentage of bitrateTotal. For example, with a total of
	 * 10,000,000 and a count of 1000, current is 1,504,000 and the percentage is 15. A trailing
	 * partial record is skipped.
	 */
	protected void refreshTotalBitrate(Map exMap) {
		if (bitrateBytes == null || bitrateTotal == -1) {
			return;
		}

		HashMap tmpMap = new HashMap();
		byte[] m = bitrateBytes;
		int startIndex = 0;
		int total = 0;
		for (int i = startIndex; i <= m.length; i += 4) {
			if ((i + 4) <= m.length) {
				Integer pid = new Integer(((m[i] & 0xff) << 8)
						| (m[i + 1] & 0xff));
				int val = ((m[i + 2] & 0xff) << 8) | (m[i + 3] & 0xff);
				total += val;
				val = val * PACKET_LENGTH;
				// Existing entries are reused, so min and max values from processMinMaxBitRates
				// survive a refresh.
				RateData x = (RateData) bitRateMap.get(pid);
				if (x == null) {
					x = new RateData();
				}

				x.io = input;
				x.id = pid.intValue();
				x.current = val;


				x.percentage = (int) (((double) val * 100) / (double) bitrateTotal);
				tmpMap.put(pid, x);
			}
		}

		if (unreferencedRateData != null) {
			// Whatever the listed PIDs do not account for is counted as unreferenced, clamped at
			// 0. In the example above this is 8,496,000.
			unreferencedRateData.current = (int) (bitrateTotal - total
					* PACKET_LENGTH);
			unreferencedRateData.current = unreferencedRateData.current < 0 ? 0
					: unreferencedRateData.current;
		}
		totalRateData.current = (int) bitrateTotal;

		// PIDs missing from this message drop out of the map.
		bitRateMap.clear();
		bitRateMap.putAll(tmpMap);
		processBW(exMap);

		long time = System.currentTimeMillis();
		// Stamps the time on the first call, or when more than 10 s have passed. Otherwise it runs
		// processBW a second time.
		if (timeGetMinMax == 0 || time - timeGetMinMax > 10000) {
			timeGetMinMax = time;
		} else {
			processBW(exMap);
		}
	}

	/**
	 * Reads 6-byte records: a big-endian PID, then little-endian min and max counts, each scaled
	 * by PACKET_LENGTH. An unknown PID sets timeGetMinMax to 0 and stops without publishing.
	 * Records already read keep their new values.
	 */
	protected void processMinMaxBitRates(byte[] m, Map exMap) {
		for (int i = 0; i < m.length; i += 6) {
			if ((i + 6) <= m.length) {
				Integer pid = new Integer(((m[i] & 0xff) << 8)
						| (m[i + 1] & 0xff));
				int min = (m[i + 2] & 0xff) | ((m[i + 3] & 0xff) << 8);
				min = min * PACKET_LENGTH;
				int max = (m[i + 4] & 0xff) | ((m[i + 5] & 0xff) << 8);
				max = max * PACKET_LENGTH;
				RateData x = ((RateData) bitRateMap.get(pid));
				if (x == null) {
					timeGetMinMax = 0;
					return;
				}
				x.min = min;
				x.max = max;
			}
		}
		processBW(exMap);
	}

	/**
	 * Publishes zero counts for every slot and rebuilds each text. It clears the PIDs of slots 2,
	 * 8, 9 and 10, and drops the stored texts so the next ones are published again. It then asks
	 * the device to reset its TR290 data and to send all of it again.
	 */
	public void setResetTR290Errors(String _cmdClassName, Object val) {
		HashMap exMap = new HashMap();
		MTParameter mtR = new MTParameter("");
		for (int i = 0; i < ALARMS_COUNT_INPUTS[input].length; i++) {
			exMap.put(ALARMS_COUNT_INPUTS[input][i], ServiceConstants.IntegerParams[0]);
			refreshTrAlarm(i, exMap);
		}
		tr_statusPID[2] = -1;
		tr_statusPID[8] = -1;
		tr_statusPID[9] = -1;
		tr_statusPID[10] = -1;
		tr_Msg = new String[17];

		owner.notifyParameters(exMap);
		((MpegTS_TableGrabberClassOwner) owner)
				.sendResetTR290DataCommand(this);

		((MpegTS_TableGrabberClassOwner) owner)
				.sendGetAllTR290DataCommand(this);

	}

	public void setResetUnref(String _cmdClassName, Object val) {

	}

	/**
	 * Always four uppercase hex digits: shorter values are zero-padded, and longer ones keep their
	 * first four digits. For example, 31 gives "[001FH]", and 0x12345 gives "[1234H]".
	 */
	static String toHex(int num) {
		String x = Integer.toHexString(num).toUpperCase();

		int len = x.length();

		if (len == 1) {
			x = "000" + x;
		} else if (len == 2) {
			x = "00" + x;
		} else if (len == 3) {
			x = "0" + x;
		} else if (x.length() >= 4) {
			x = x.substring(0, 4);
		}

		return "[" + x + "H]";
	}

	protected static boolean isValidES(int st) {
		return (st == 0x02 || st == 0x03 || st == 0x04 || st == 0x0F
				|| st == 0x10 || st == 0x1B || st == 0x81 || st == 0x80
				|| st == 0x85 || st == 0x100 || st == 0xF6);
	}
/**
 * With a valid stream and stored channelMaps, it publishes sorted "id:name" program strings. The
 * names come from the VCT or SDT list, or the default name. It also publishes, per program, a list
 * whose first element is "name:id:pcrPid[:pmtPid]", followed by its stream entries. Otherwise it
 * publishes an empty program array.
 */
protected void processProgramLists(Map exMap)
	{
		
		List sdtNameList=null;
		List pmtList=null;
		List vctList=null;
		if (isTS_OK() && channelMaps != null) {
			
			if (channelMaps.length == 3) { //SDT
				sdtNameList = (List) channelMaps[1];
				pmtList = (List) channelMaps[0];
			} else if (channelMaps.length == 2) { //VCT
				vctList = (List) channelMaps[1];
				pmtList = (List) channelMaps[0];
			} else { //PMT only
				pmtList = (List) channelMaps[0];
				vctList = null;
				sdtNameList = null;
			}
			String[] tmpPrograms;
			if (vctList != null) {
				tmpPrograms = new String[vctList.size()];
				vctList.toArray(tmpPrograms);
			} else if (sdtNameList!=null) {
				tmpPrograms = new String[sdtNameList.size()];
				sdtNameList.toArray(tmpPrograms);
			} else {
				tmpPrograms = new String[pmtList.size()];
				Iterator it=pmtList.iterator();
				int idx=0;
				while(it.hasNext()) {
					List l=(List)it.next();
					String firstPMTElt=(String)l.get(0);
					String[] split=firstPMTElt.split(":");
					// Only the program id before the first colon is kept; the PCR and PMT PIDs are
					// dropped for this list.
					tmpPrograms[idx]=split[0]+":"+CHANNE_DEFAULT_NAME;
					idx++;
				}
			}

			
			// A selection sort by the numeric id that lessThan reads from each string. Strings
			// without a readable id sort after all others.
			for (int i = 0; i < tmpPrograms.length - 1; i++) {
				String min = tmpPrograms[i];
				int idxMin = i;
				for (int j = i + 1; j < tmpPrograms.length; j++) {
					if (lessThan(tmpPrograms[j], min)) {
						min = tmpPrograms[j];
						idxMin = j;
					}
				}
				String tmp = tmpPrograms[i];
				tmpPrograms[i] = min;
				tmpPrograms[idxMin] = tmp;
			}
			programs = new String[tmpPrograms.length];
			System.arraycopy(tmpPrograms, 0, programs, 0, tmpPrograms.length);
			exMap.put(PMT_PROGRAMS[input],new MTParameter(programs,1,true,1));
			
			if (pmtList != null) {
				List pmtListNames = new ArrayList(pmtList.size());
				Iterator it = pmtList.iterator();
				while (it.hasNext()) {
					List l = (List) it.next();
					String[] xx = new String[l.size()];
					l.toArray(xx);

					List serviceList = new ArrayList();
					String firstPMTElt = xx[0];
					String[] split = firstPMTElt.split(":");

					try {
						int serviceID = Integer.parseInt(split[0]);
						for (int i = 0; i < programs.length; i++) {
							String[] serviceID_name = programs[i].split(":");
							try {
								int serviceID2 = Integer
										.parseInt(serviceID_name[0]);
								if (serviceID == serviceID2) {
									// split[1] is the PCR PID. For example, "3:256:4096" with the
									// program "3:Chan A" gives "Chan A:3:256:4096".
									int pid = Integer.parseInt(split[1]);
									String data = serviceID_name[1] + ":"
											+ serviceID + ":" + pid;

									if (split.length > 2) {
										data += ":" + split[2];
									}

									serviceList.add(data);

									break;
								}
							} catch (Exception ex) {
								log.error("parsing error", ex);
							}
						}
					} catch (Exception ex) {
						log.error("parsing error", ex);
					}

					// The stream entries follow unchanged after the named first element.
					for (int i = 1; i < xx.length; i++) {
						serviceList.add(xx[i]);
					}
					pmtListNames.add(serviceList);
				}
				exMap.put(PMT_PROGRAMS_NAME[input],new MTParameter(pmtListNames,1,true,1));
			}
		
		} else {
			exMap.put(PMT_PROGRAMS[input],new MTParameter(new String[0],1,true,1));
		}
	}
	
	/**
	 * Compares the numbers before the first colon. Integer.decode also accepts 0x and # prefixes.
	 * A missing colon or a bad number counts as Integer.MAX_VALUE, and two such values are never
	 * less than each other.
	 */
	protected static boolean lessThan(final String st1, final String st2) {
		int st1Number = Integer.MAX_VALUE;
		int st2Number = Integer.MAX_VALUE;

		int idx = st1.indexOf(":");
		if (idx != -1) {
			try {
				st1Number = Integer.decode(st1.substring(0, idx)).intValue();
			} catch (Exception ex) {
				log.error("lessThan", ex);
			}
		}
		idx = st2.indexOf(":");
		if (idx != -1) {
			try {
				st2Number = Integer.decode(st2.substring(0, idx)).intValue();
			} catch (Exception ex) {
				log.error("lessThan", ex);
			}
		}
		return st1Number < st2Number;
	}
	
	  public int getInput()
	  {
	    return input;
	  }
	  
	  public void setInput(int input) {
		  this.input=input;
	  }
	  
	  
	public Class<?>[] getSpecificCodebaseClasses()
	{
		return new Class<?>[] { MpegTS_TableGrabberInterface.class };
	}

	/**
	 * Returns the live map itself, not a copy, so its contents change with each
	 * refreshTotalBitrate call. It returns null on a bad stream.
	 */
	public Map getBitrateMap() {
		if(!isTS_OK()) {
			return null;
		}
		return bitRateMap;
	}
	
	
}
