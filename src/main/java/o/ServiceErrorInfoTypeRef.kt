/*
 * Jackson type token; subclassing keeps NodeInfo.ServiceErrorInfo past type erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.node.NodeInfo

public class ServiceErrorInfoTypeRef : TypeReference<NodeInfo.ServiceErrorInfo>()
