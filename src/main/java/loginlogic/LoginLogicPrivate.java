/*
 * Extends the login engine wrapper with extra native operations on a derived native instance. The
 * wrapper keeps two pointers. Its own field holds the derived object and is used by the methods
 * declared here. The upcast pointer handed to LoginLogic is used by inherited methods. getInst
 * returns a non-owning wrapper, and delete clears both pointers in turn.
 */
package loginlogic;

public class LoginLogicPrivate extends LoginLogic {
	/**
	 * Shadows the base field; holds the derived pointer while the base class keeps the upcast one.
	 */
	private transient long swigCPtr;

	protected LoginLogicPrivate(long cPtr, boolean cMemoryOwn) {
		// Native code converts the derived pointer to the base-class address before the base
		// constructor stores it.
		super(loginsdkJNI.LoginLogicPrivate_SWIGUpcast(cPtr), cMemoryOwn);
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(LoginLogicPrivate obj) {
		return obj == null ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			this.swigCPtr = 0L;
		}
		// Runs after this class's own pointer is cleared, so the base pointer is cleared too.
		super.delete();
	}

	public static LoginLogicPrivate getInst() {
		return new LoginLogicPrivate(loginsdkJNI.LoginLogicPrivate_getInst(), false);
	}

	public int handlerMiddleGroundToken() {
		return loginsdkJNI.LoginLogicPrivate_handlerMiddleGroundToken(this.swigCPtr, this);
	}

	public int welinkMobileEServerStatusChange(LOGINLOGIC_E_IM_STATUS imStatus, int statusDescType, int conUerNum, int conId) {
		return loginsdkJNI.LoginLogicPrivate_welinkMobileEServerStatusChange(this.swigCPtr, this, imStatus.swigValue(), statusDescType, conUerNum, conId);
	}

	public int login(AuthorizeInfoEnhance authorizeInfo, ProxyInfo proxy, CompletedCallback callback) {
		// An extra overload taking the enhanced authorization info, routed to a native entry point
		// of this class rather than the base login.
		return loginsdkJNI.LoginLogicPrivate_login(this.swigCPtr, this, AuthorizeInfoEnhance.getCPtr(authorizeInfo), authorizeInfo, ProxyInfo.getCPtr(proxy), proxy,
				CompletedCallback.getCPtr(callback), callback);
	}

	public void kickout() {
		loginsdkJNI.LoginLogicPrivate_kickout(this.swigCPtr, this);
	}

	public void setRsRequestInfo(RSRequestInfo rsRequestInfo) {
		loginsdkJNI.LoginLogicPrivate_setRsRequestInfo(this.swigCPtr, this, RSRequestInfo.getCPtr(rsRequestInfo), rsRequestInfo);
	}

	public RsAddressNode queryFromRs(String resolveName) {
		// The returned pointer is wrapped with true, the flag this document's constructors store
		// as memory ownership.
		return new RsAddressNode(loginsdkJNI.LoginLogicPrivate_queryFromRs(this.swigCPtr, this, resolveName), true);
	}

	public int httpSynSendWithRs(SWIGTYPE_p_void pRequestInfo, int nRequestLen) {
		return loginsdkJNI.LoginLogicPrivate_httpSynSendWithRs(this.swigCPtr, this, SWIGTYPE_p_void.getCPtr(pRequestInfo), nRequestLen);
	}

	public int httpDownloadWithRs(SWIGTYPE_p_void pRequestInfo, SWIGTYPE_p_unsigned_long nRequestLen, int timeout) {
		return loginsdkJNI.LoginLogicPrivate_httpDownloadWithRs(this.swigCPtr, this, SWIGTYPE_p_void.getCPtr(pRequestInfo), SWIGTYPE_p_unsigned_long.getCPtr(nRequestLen),
				timeout);
	}

	public void changeRegisterPwd(LoginChangePwdParam loginChangePwdParam) {
		loginsdkJNI.LoginLogicPrivate_changeRegisterPwd(this.swigCPtr, this, LoginChangePwdParam.getCPtr(loginChangePwdParam), loginChangePwdParam);
	}

	public void getUploadInfo(LoginGetUploadInfoParam para) {
		loginsdkJNI.LoginLogicPrivate_getUploadInfo(this.swigCPtr, this, LoginGetUploadInfoParam.getCPtr(para), para);
	}
}
