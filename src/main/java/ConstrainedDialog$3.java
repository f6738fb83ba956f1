import java.awt.event.MouseAdapter;

class ConstrainedDialog$3 extends MouseAdapter {
ConstrainedDialog$3(ConstrainedDialog owner){
	this.owner = owner;
}
	private final ConstrainedDialog owner;
}
