package com.briberia.densite.card.AMX3981.service;

import java.rmi.RemoteException;
import java.util.ArrayList;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import com.briberia.densite.card.AMX3981.ui.AMX3981_128;
import com.briberia.densite.card.MuxDemux3XX1.service.MTDensiteService_3981;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.module.audiomixer.MixerParamClass;
import com.briberia.module.videometadata.VideoMetadataClass;

/**
 * Service of the AMX-3981 card (card type 128) on the MuxDemux3XX1 base. The firmware version
 * selects the service version, the features the base turns on and the panel the entries name:
 * 1.x gives 100 and AMX3981_128, 2.0.0 gives 200 and AMX3981_128_2, later 2.x gives 201 and
 * AMX3981_128_201, 3.x gives 300 and AMX3981_128_300, 9.x gives 910 and AMX3981_128_910. Any
 * other major version leaves the service version at -1 (firmware warning).
 */
public class MTDensiteService_128 extends MTDensiteService_3981 {

	private static final long serialVersionUID = 1L;

	/** The base needs the video metadata module and the audio mixer before its start-up (neither is made there). */
	public MTDensiteService_128() throws RemoteException {
		super();
		vidMDClass = new VideoMetadataClass();
		vidMDClass.setGenericParamOwner(this);
		mixerParamClass = new MixerParamClass();
	}

	@Override
	public String getDeviceName() {
		return "AMX-3981";
	}

	@Override
	protected Entry[] getEntries() {
		parseVersion();
		String panelName = "AMX3981_128";
		if (majorVersion == 0 || majorVersion == 1) {
			serviceVersion = 100;
		} else if (majorVersion == 2) {
			boolean factoryLipsync = middleVersion > 0 || minorVersion > 0;
			serviceVersion = factoryLipsync ? 201 : 200;
			panelName += factoryLipsync ? "_201" : "_2";
		} else if (majorVersion == 3) {
			serviceVersion = 300;
			panelName += "_300";
		} else if (majorVersion == 9) {
			serviceVersion = 910;
			panelName += "_910";
		} else {
			serviceVersion = -1;
		}
		lipsyncSupported = serviceVersion >= 200;
		if (lipsyncSupported) {
			checkForLipsyncFactory();
		}
		loudnessMeterMetadataSupported = serviceVersion >= 200 && !isValidLoudnessFeature();
		automaticPresetRecallSupported = serviceVersion == 300;
		automaticPresetInputSelectionSupported = serviceVersion == 300;
		fiberModuleInfoSupported = serviceVersion == 300;
		afdSubstitutionSDHDSupported = serviceVersion == 300;

		ServiceInfo serviceInfo = createServiceInfo(getDeviceName(), getDeviceName(), "1.00", null, null);
		return createEntries(getDeviceName(), "3G/HD/SD 32 Channel Audio Embedder/De-embedder", panelName, serviceInfo,
				panelName, AMX3981_128.class);
	}

	/** The base's polling requests; none for a firmware this service does not support. */
	@Override
	protected MTDensiteCommand[] getInitializationCommands() {
		ArrayList<MTDensiteCommand> lst = new ArrayList<MTDensiteCommand>();
		if (serviceVersion != -1) {
			prepareCommonCommands(lst);
		}
		return lst.toArray(new MTDensiteCommand[lst.size()]);
	}

	@Override
	protected String getSignatureHandlerFeedName() {
		return getDeviceName();
	}

	/** The AMX-3981 has no settings beyond those the base registers. */
	@Override
	protected void registerSpecificHandlers() {
	}

	@Override
	protected void initAlarms() {
		initAlarms(getDeviceName());
	}
}
