/**
 * The state flags and access mask of a question.
 */
public class SFQuestionFlags {
	boolean editable;
	boolean mandatory;
	boolean cursorJumps;
	boolean numberInTitle;
	boolean locked;
	boolean normallyLocked;
	boolean updateCancelled;
	boolean isImageSaved;
	boolean isChangeField;
	boolean selectOnActivate;
	boolean isDelayed;
	boolean scrollsToVisible;
	boolean isInvisibleInk;
	boolean isEncrypted;
	boolean triggeringProcOK;
	boolean popUpListWasExtended;
	int accessMask;
}
