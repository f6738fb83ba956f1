import java.awt.event.KeyAdapter;

class ConstrainedDialog$2 extends KeyAdapter {
ConstrainedDialog$2(ConstrainedDialog owner){
	this.owner = owner;
}
	private final ConstrainedDialog owner;
}
