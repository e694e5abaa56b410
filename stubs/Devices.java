// Stand-in for the milk collection centre's devices, for runs of NanoVLCC on this machine (UDP on 127.0.0.1).
//   java stubs/Devices.java send <port> <text>   sends <text> as one datagram to 127.0.0.1:<port>
//                                                 (\r and \n in <text> become CR and LF)
//   java stubs/Devices.java listen <port>         prints every datagram that arrives on <port>
//                                                 (control bytes shown as <1B>, <02> ...)
// Ports of the purchase entry: RF-ID reader 9600 (a tag), milk analyzer 9700 ("FAT,SNF,CLR,WATER",
// e.g. "4.6,8.6,29.0,0.0\r\n"), weighing scale 9900 (liters then CR, e.g. "12.5\r"; the tare text
// comes back on 9901). Printer 9800 and remote display 9200 are the ports to listen on.
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class Devices {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[1]);
		if (args[0].equals("send")) {
			byte[] data = args[2].replace("\\r", "\r").replace("\\n", "\n").getBytes("ISO-8859-1");
			try (DatagramSocket socket = new DatagramSocket()) {
				socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), port));
			}
			return;
		}
		try (DatagramSocket socket = new DatagramSocket(port)) {
			byte[] buffer = new byte[65536];
			while (true) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				StringBuilder text = new StringBuilder();
				for (int i = 0; i < packet.getLength(); i++) {
					int b = buffer[i] & 0xFF;
					text.append(b == '\n' || (b >= 32 && b < 127) ? Character.toString((char) b) : String.format("<%02X>", b));
				}
				System.out.println(text);
			}
		}
	}
}
