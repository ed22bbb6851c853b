/*
 * Makes the card's service proxy also act as a loudness publisher. Each of the four publisher
 * methods forwards to a LoudnessLoggerProxy built over the same backend and name list. The
 * constructor also puts a codebase string into the shared MTGenProxy codebase map, keyed by the
 * delegate's class. That string is built from getCodebaseClasses plus two jar URLs on this host.
 */
package com.briberia.densite.card.XVP3901.proxy;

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

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class XVP3901LoudnessProxy extends XVP3901Proxy implements LoudnessPublisher<LoggerSubscriberInfo> {

    private static final long serialVersionUID = -7663960933471328170L;

    private static final Logger log = Logger.getLogger (XVP3901LoudnessProxy.class);

    private LoudnessPublisher<LoggerSubscriberInfo> deviceProxy;

    //
    // Constructor
    //

    public XVP3901LoudnessProxy (MTGenericService_RI _backend, Map<?, ?> _nameList, LoudnessLoggerFeature loggerFeature, String pId) {
        super (_backend, _nameList);

        // Created once here and never reassigned, so every publisher call goes to a delegate that
        // shares this proxy's backend, name list, logger feature and id.
        this.deviceProxy =
            (LoudnessPublisher<LoggerSubscriberInfo>)
                new LoudnessLoggerProxy (_backend, (Map) _nameList, loggerFeature, pId);

        // The key comes from the delegate's class, not from this class, so the codebase entry is
        // stored under LoudnessLoggerProxy's key.
        long key = MTService.calculateCodebaseKey (deviceProxy.getClass ());
        // This call runs the subclass override below, so the string covers the parent's two
        // classes plus the three added here.
        String cb = MTService.getCodebaseString (getCodebaseClasses ());
        try {
            // A configured unicast address wins; the local host address is looked up only when the
            // property is unset.
            String ip = System.getProperty ("icontrol.services.unicast");
            if (ip == null)
                ip = InetAddress.getLocalHost ().getHostAddress ();

            cb += " http://" + ip + "/lib/loudness-publisher.jar http://" + ip + "/lib/icontrol-subscription.jar ";
        } catch (UnknownHostException ex) {
            log.error ("getCodebase", ex);
        }
        MTGenProxy.codebaseMap.put (key, cb);
    }

    //
    // LoudnessPublisher methods
    //

    /* (non-Javadoc)
     * @see com.briberia.icontrol.loudness.publisher.LoudnessPublisher#getId()
     */
    @Override
    public String getId() {
        return deviceProxy.getId ();
    }

    /* (non-Javadoc)
     * @see com.briberia.icontrol.loudness.publisher.LoudnessPublisher#getAvailableChannels()
     */
    @Override
    public List<ChannelInfo> getAvailableChannels() {
        return deviceProxy.getAvailableChannels ();
    }

    /* (non-Javadoc)
     * @see com.briberia.icontrol.loudness.publisher.LoudnessPublisher#subscribe(com.briberia.icontrol.subscription.data.ChannelSubscriptionRequest)
     */
    @Override
    public ChannelSubscriptionResponse<LoggerSubscriberInfo> subscribe (ChannelSubscriptionRequest<LoggerSubscriberInfo> info) {
        return deviceProxy.subscribe (info);
    }

    /* (non-Javadoc)
     * @see com.briberia.icontrol.loudness.publisher.LoudnessPublisher#unsubscribe(com.briberia.icontrol.subscription.data.ChannelSubscriptionRequest)
     */
    @Override
    public ChannelSubscriptionResponse<LoggerSubscriberInfo> unsubscribe (ChannelSubscriptionRequest<LoggerSubscriberInfo> info) {
        return deviceProxy.unsubscribe (info);
    }

    //
    // Codebase classes
    //

    public Class<?>[] getCodebaseClasses () {
        final Class<?>[] tmp = super.getCodebaseClasses ();
        // The parent returns two classes, so the array has five slots and the last three are
        // filled below.
        final Class<?>[] classes = new Class[tmp.length + 3];
        System.arraycopy (tmp, 0, classes, 0, tmp.length);

        int i = 0;
        // The expression classes.length - 3 + i++ fills the last three slots in order; with five
        // slots, i runs 0, 1, 2 and fills indexes 2, 3 and 4.
        classes[classes.length - 3 + i++] = XVP3901LoudnessProxy.class;
        classes[classes.length - 3 + i++] = LoudnessLoggerProxy.class;
        classes[classes.length - 3 + i++] = ServiceFeature.class;
        return classes;
    }
}
