/*
 * Wraps a loudness logger proxy built on the same backend and name map, and forwards every
 * publisher call (id, channel list, subscribe, unsubscribe) to it, while keeping the behaviour
 * inherited from the signature proxy. The constructor also stores a codebase string for the inner
 * proxy's class in the shared static codebase map. That string is built from this class's codebase
 * classes plus two jar URLs on a host address.
 */
package com.briberia.densite.card.MuxDemux3XX1.proxy;

import com.briberia.feature.api.ServiceFeature;
import com.briberia.feature.loudnesslogger.LoudnessLoggerFeature;
import com.briberia.feature.loudnesslogger.LoudnessLoggerProxy;
import com.briberia.icontrol.loudness.publisher.LoudnessPublisher;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.icontrol.service.MTService;
import com.briberia.icontrol.subscription.data.ChannelInfo;
import com.briberia.icontrol.subscription.data.ChannelSubscriptionRequest;
import com.briberia.icontrol.subscription.data.ChannelSubscriptionResponse;
import com.briberia.icontrol.subscription.data.LoggerSubscriberInfo;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class LoudnessSignatureProxy extends ServiceSignatureProxy implements LoudnessPublisher<LoggerSubscriberInfo>{

	private static final long serialVersionUID = -4307343829788699551L;
	private final static Logger log = Logger.getLogger(LoudnessSignatureProxy.class);
	
	/**
	 * Set once in the constructor; every publisher method delegates to it.
	 */
	private LoudnessPublisher<LoggerSubscriberInfo> deviceProxy;
	public LoudnessSignatureProxy(MTGenericService_RI _backend, Map<?,?> _nameList, LoudnessLoggerFeature loggerFeature, String pId){
		super(_backend, (Map) _nameList);
		deviceProxy = new LoudnessLoggerProxy(_backend, (Map) _nameList, loggerFeature, pId);
		
		/*
		 * Register a codebase for the device proxy class
		 */
		long key = MTService.calculateCodebaseKey(deviceProxy.getClass());
		// Built from the four classes returned by getCodebaseClasses.
		String cb = MTService.getCodebaseString(getCodebaseClasses());
		try {
			// The system property takes precedence; the local host address is only looked up when
			// it is unset.
			String ip = System.getProperty("icontrol.services.unicast");
			if (ip == null){
				ip = InetAddress.getLocalHost().getHostAddress();
			}
			cb = cb + " http://" + ip + "/lib/loudness-publisher.jar http://" + ip +"/lib/icontrol-subscription.jar ";
		} catch (UnknownHostException ex) {
			// On lookup failure cb keeps only the class-based part and is still stored below.
			log.error("getCodebase", ex);
		}
		// Keyed by the inner proxy's class, not this class.
		MTGenProxy.codebaseMap.put(key, cb);
		log.info("LoudnessSignatureProxy initialized");
	}
	
	@Override
	public String getId() {
		return deviceProxy.getId();
	}

	@Override
	public List<ChannelInfo> getAvailableChannels() {
		return deviceProxy.getAvailableChannels();
	}

	@Override
	public ChannelSubscriptionResponse<LoggerSubscriberInfo> subscribe(
			ChannelSubscriptionRequest<LoggerSubscriberInfo> info) {
		return deviceProxy.subscribe(info);
	}

	@Override
	public ChannelSubscriptionResponse<LoggerSubscriberInfo> unsubscribe(
			ChannelSubscriptionRequest<LoggerSubscriberInfo> info) {
		return deviceProxy.unsubscribe(info);
	}

	@Override
	public Class<?>[] getCodebaseClasses() {
		// Also feeds the constructor's codebase string.
		return new Class<?>[]{LoudnessSignatureProxy.class, ServiceSignatureProxy.class, LoudnessLoggerProxy.class, ServiceFeature.class};
	}
}
