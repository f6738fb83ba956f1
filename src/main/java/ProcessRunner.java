/**
 * A ReportWriter variant that only overrides its application tag, 21, and its main help file name.
 */
public class ProcessRunner extends ReportWriter {
public ProcessRunner(Launcher launcher, MainPortal mediator, ApplicationLauncher parent) {
	super(launcher, mediator, parent);
}
public int getAppTag() {
	return 21;
}
protected String getMainHelpFileName() {
	return "PRT.html";
}
}
