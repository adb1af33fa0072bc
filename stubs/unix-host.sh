#!/bin/sh
# Stand-in of the probe admin web application's Unix host: makes this machine the Unix host that the jobs reach.
set -e
if [ ! -x /usr/sbin/sshd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y openssh-server
fi
id probeuser >/dev/null 2>&1 || useradd -m -s /bin/sh probeuser
echo probeuser:probepass | chpasswd
mkdir -p /home/probeuser/probe /home/probeuser/.ssh
[ -f ~/.ssh/id_rsa ] || { mkdir -p ~/.ssh; ssh-keygen -q -t rsa -N '' -f ~/.ssh/id_rsa; }
cp ~/.ssh/id_rsa.pub /home/probeuser/.ssh/authorized_keys
chmod 700 /home/probeuser/.ssh
chown -R probeuser:probeuser /home/probeuser
mkdir -p /run/sshd
ss -ltn | grep -q ':22 ' || /usr/sbin/sshd -p 22
ssh-keygen -F 127.0.0.1 >/dev/null && ssh-keygen -F localhost >/dev/null || ssh-keyscan -p 22 127.0.0.1 localhost >> ~/.ssh/known_hosts
